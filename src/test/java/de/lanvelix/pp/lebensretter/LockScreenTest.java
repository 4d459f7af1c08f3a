package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import de.lanvelix.pp.lebensretter.Basic.BackgroundService.BackgroundService;
import de.lanvelix.pp.lebensretter.Basic.BackgroundService.IBackgroundService;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Views.StartTabs.LockScreen;
import de.lanvelix.pp.lebensretter.Views.StartTabs.StartTabbarActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** With a PIN set the lock screen is asked on start and on return; right PIN unlocks, 4 wrong digits clear. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    /**
     * Drains started activities until a LockScreen appears. Other activities are discarded, and
     * null means none was started.
     */
    private static Intent nextStartedActivity() {
        Intent i;
        do {
            i = shadowOf(Host.app()).getNextStartedActivity();
        } while (i != null && !LockScreen.class.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    private static void type(EditText field, String digits) {
        // Digits are appended one at a time, so the field sees each length in turn as when typed.
        for (char c : digits.toCharArray()) field.append(String.valueOf(c));
    }

    @Test
    public void pinAskedOnStartAndReturnUnlocksWithRightPinAndOffersServiceStart() throws Exception {
        Host.startServer();
        Host.grantPermissions();
        Host.createService();
        // The PIN is stored through the service's binder interface, so the app reads it from the
        // service.
        IBackgroundService.Stub.asInterface(Host.service.onBind(new Intent(Host.app(), BackgroundService.class)))
                .settingsSave("pin", "1234");
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        ActivityController<StartTabbarActivity> start = Robolectric.buildActivity(StartTabbarActivity.class, launcher).setup();
        Host.settle();

        Intent lockIntent = nextStartedActivity();
        assertNotNull("lock screen on start", lockIntent);
        ActivityController<LockScreen> lockCtl = Robolectric.buildActivity(LockScreen.class, lockIntent).setup();
        LockScreen lock = lockCtl.get();
        EditText pin = lock.findViewById(R.id.editTextPinInsert);
        type(pin, "9876");
        // Four wrong digits empty the field, and the lock screen stays open.
        assertEquals("", pin.getText().toString());
        assertFalse(lock.isFinishing());
        type(pin, "1234");
        assertTrue("right PIN unlocks", lock.isFinishing());
        // The unlocked lock screen is torn down before checking that no new one is started.
        lockCtl.pause().stop().destroy();
        assertNull("no second lock while unlocked", nextStartedActivity());

        // leaving the app and coming back asks again
        start.pause().stop();
        // Stopping and restarting the activity stands for leaving the app and coming back.
        start.restart().resume();
        Host.settle();
        lockIntent = nextStartedActivity();
        assertNotNull("lock screen on return", lockIntent);

        // the service died and cannot be bound: the lock screen offers to start it
        RnApp.getInstance().binderDied();
        shadowOf(Host.app()).declareComponentUnbindable(new ComponentName(Host.app(), BackgroundService.class));
        long begin = System.currentTimeMillis();
        lock = Robolectric.buildActivity(LockScreen.class, lockIntent).setup().get();
        type(lock.findViewById(R.id.editTextPinInsert), "1");
        // A wait on the main thread for the unbindable service would push the elapsed time past
        // 2500 ms.
        assertTrue("no waiting for the service on the main thread", System.currentTimeMillis() - begin < 2500);
        View button = lock.findViewById(R.id.buttonStartService);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Cleared, so the next started service can only come from the button.
        shadowOf(Host.app()).clearStartedServices();
        button.performClick();
        Intent service = shadowOf(Host.app()).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("startService", false));
        assertEquals("Der Mobile Retter Service wurde erneut gestartet",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
