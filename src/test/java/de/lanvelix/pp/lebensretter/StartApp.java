package de.lanvelix.pp.lebensretter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/** The start (not a test): starts the app under Robolectric with the server stand-in and prints its first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Runs the start test under the Robolectric runner from a plain main method, prints each
        // failure's trace, and exits with 0 on success and 1 otherwise.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        System.out.println(Host.screen(Host.start()));
        // The class has no @After, so the server is stopped here.
        Host.server.stop();
    }
}
