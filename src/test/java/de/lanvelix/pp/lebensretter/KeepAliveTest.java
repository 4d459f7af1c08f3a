package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import de.lanvelix.pp.lebensretter.Basic.BackgroundService.Alarm;
import de.lanvelix.pp.lebensretter.Basic.BackgroundService.BackgroundService;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The service is brought back: the Alarm restarts it when dead, after boot, and after the task was removed. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void serviceIsRestartedByAlarmBootAndTaskRemoval() throws Exception {
        Host.startServer();
        Host.grantPermissions();
        Host.createService();
        // The shadow records the alarms the service sets, so the test can inspect and fire them.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE));

        // the service sets a repeating check: while the service runs it does nothing, when it is dead it schedules a restart
        ShadowAlarmManager.ScheduledAlarm check = alarms.peekNextScheduledAlarm();
        assertEquals(Alarm.class.getName(), shadowOf(check.operation).getSavedIntent().getComponent().getClassName());
        // The check repeats every 30 000 ms.
        assertEquals(30000, check.interval);
        ActivityManager am = (ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(Host.app(), BackgroundService.class);
        // Listing BackgroundService as running makes the check see the service alive.
        shadowOf(am).setServices(Collections.singletonList(running));
        alarms.fireAlarm(check);
        shadowOf(Looper.getMainLooper()).idle();
        // The service was alive, so only the repeating check is scheduled and no restart alarm was
        // added.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // An empty list makes the service look dead to the next check.
        shadowOf(am).setServices(Collections.emptyList());
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0)); // the check, set again by the repetition
        shadowOf(Looper.getMainLooper()).idle();
        assertRestartScheduled(alarms, 1000);

        // after boot the receiver starts the service
        Host.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BackgroundService.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());

        // removing the app's task schedules a restart
        Host.service.onTaskRemoved(new Intent());
        assertRestartScheduled(alarms, 2000);
    }

    /** A start of BackgroundService is scheduled the given milliseconds from now. */
    private static void assertRestartScheduled(ShadowAlarmManager alarms, long inMs) {
        // The last service alarm found wins. If there is none, restart stays null and the next
        // line throws NullPointerException, which fails the test.
        ShadowAlarmManager.ScheduledAlarm restart = null;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (shadowOf(a.operation).isServiceIntent()) restart = a;
        }
        assertEquals(BackgroundService.class.getName(), shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(AlarmManager.ELAPSED_REALTIME, restart.type);
        // Exact equality holds because Robolectric's clock stands still unless the test advances
        // it. For example, at 100 000 ms elapsed and inMs 1000, the trigger must be 101 000.
        assertEquals(SystemClock.elapsedRealtime() + inMs, restart.triggerAtTime);
    }
}
