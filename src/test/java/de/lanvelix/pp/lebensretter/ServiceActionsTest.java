package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertTrue;

import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Basic.Utilities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Action codes through the binder, the timer's tick, the interval check and the background logger. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActionsTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void actionsRunFromBinderTimerAndIntervalAndBackgroundLoggerWrites() throws Exception {
        ResponderSteps.login();

        // codes separated by commas (with blanks): "le" logs, "sl" sends the logs
        RnApp.backgroundService.actionCheckAndDo("le, sl");
        // Logs are checked only after the "sl" code has sent them to the server.
        assertTrue(Host.waitFor(() -> serverLogged("Log for Action le"), 10000));

        // a timer tick runs timer_action
        RnApp.backgroundService.settingsSave("timer_action", "sl");
        // Ticks the timer directly instead of waiting for its minutes to pass.
        RnService.timer1.tick();
        assertTrue(Host.waitFor(() -> serverLogged("TTick: Action Start \"sl\""), 10000));

        // the interval check runs intervall_action while no logs were sent yet
        RnApp.backgroundService.settingsSave("intervall_action", "sl");
        // Runs one interval check at once.
        RnService.backgroundCheck();
        assertTrue(Host.waitFor(() -> serverLogged("Intervall: intervall-Action: sl"), 10000));

        // the background logger keeps its own file
        assertTrue(Host.waitFor(() -> Utilities.fileToString(Host.service, "background.log").contains("Background Logger running...: T - 0"), 5000));
    }

    private static boolean serverLogged(String text) {
        // endsWith, since each server log line starts with text that changes from run to run.
        return Host.server.logs().stream().anyMatch(l -> l.endsWith(text));
    }
}
