package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationTabbarActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The self-test button (shown when allowed) makes the server raise the test operation; the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class SelfTestTest {

    /**
     * Stops the shared static server after every test, passed or failed.
     */
    @After
    public void stopServer() {
        Host.server.stop();
    }

    /** Waits for the app to start an activity of this class and returns its intent. */
    private static Intent waitForStarted(Class<?> cls) {
        // A one-element array lets the lambda store the match.
        Intent[] found = new Intent[1];
        Host.waitFor(() -> {
            // Takes started activities off the queue until one of the class turns up. Activities
            // before it are dropped, and null comes back after 10 s without a match.
            for (Intent i; found[0] == null && (i = shadowOf(Host.app()).getNextStartedActivity()) != null; )
                if (cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    @Test
    public void selfTestOpensTheOperationScreen() {
        Activity a = ResponderSteps.login();
        View button = a.findViewById(R.id.buttonSelftest);
        // The logged-in profile allows the self-test, so the button must be visible.
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        Intent intent = waitForStarted(OperationTabbarActivity.class);
        assertTrue("operation screen not opened", intent != null);
        // The server keeps the raised operation in state 1 while it has no answer.
        assertEquals(1, Host.server.operationState("retter1"));

        Activity op = Robolectric.buildActivity(OperationTabbarActivity.class, intent).setup().get();
        // Lets the activity's pending work finish before the screen is read.
        Host.settle();
        String screen = Host.screen(op);
        assertTrue(screen, screen.contains("Notfall in Ihrer Nähe: Können Sie den Einsatz übernehmen?"));
        assertTrue(screen, screen.contains("Ich übernehme den Einsatz"));

        // accepted without any position yet: the map page says so at once
        ((ListView) op.findViewById(R.id.listViewAnswer)).performItemClick(null, 0, 0);
        assertTrue(Host.waitFor(() -> Host.screen(op).contains("[Karte]"), 15000));
        // Times the tab switch: the map page must show its message at once instead of waiting for
        // a position, within 5000 ms.
        long start = System.currentTimeMillis();
        ((OperationTabbarActivity) op).tabLayout.getTabAt(3).select();
        assertTrue("map page waited for a position", System.currentTimeMillis() - start < 5000);
        assertEquals("Der aktuelle Standort konnte nicht bestimmt werden.", ShadowToast.getTextOfLatestToast());
    }
}
