package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The push token reaches the server; a push runs onpush_action and alerts (dialog and sound in front, notification behind). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Host.server is static and shared by all tests; stopping it after every test, passed or
     * failed, keeps one test's server state from reaching the next.
     */
    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void tokenIsSentAndPushAlertsInFrontAndBehind() throws Exception {
        Activity start = ResponderSteps.login();

        // The app must have sent this same token to the server, so the test asks InstanceID for it
        // the same way.
        String token = InstanceID.getInstance(Host.app()).getToken("YOUR_GCM_SENDER_ID", GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        // The check is a text match for "token":"<token>" in the last mc_info event.
        // String.valueOf turns a missing event into "null", so the wait goes on instead of
        // throwing.
        assertTrue(Host.waitFor(() -> String.valueOf(Host.server.lastEvent("mc_info")).contains("\"token\":\"" + token + "\""), 15000));

        // in front: the push fetches the raised operation (onpush_action "fsg,gq"), shows the alert and plays the tone
        Uri tone = Uri.parse("android.resource://de.lanvelix.pp.lebensretter/" + R.raw.tone26);
        // Registers the tone with the shadow player: 60000 ms long with no preparation delay, so
        // the player can reach STARTED.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Host.app(), tone), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A one-element array lets the listener lambda hand the created player out, since captured
        // locals must be effectively final.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
        ActivityManager am = (ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE);
        // The start screen is the top activity of the only running task, which the app must treat
        // as being in front.
        shadowOf(am).setTasks(Collections.singletonList(task(start.getComponentName())));
        Host.server.raiseOperation("retter1");
        // Drops activities started earlier, so the check below sees only what this push started.
        shadowOf(Host.app()).clearNextStartedActivities();
        Host.app().sendBroadcast(push("Notfall in Ihrer Nähe"));
        assertTrue(Host.waitFor(() -> Host.screen(start).contains("Dialog: Notfall in Ihrer Nähe"), 5000));
        assertTrue(Host.waitFor(() -> player[0] != null && player[0].getState() == ShadowMediaPlayer.State.STARTED, 5000));
        assertEquals(tone, player[0].getSourceUri());
        // peekNextStartedActivity leaves the intent queued for later reads.
        assertTrue(Host.waitFor(() -> String.valueOf(shadowOf(Host.app()).peekNextStartedActivity()).contains("OperationTabbarActivity"), 15000));

        // behind: a notification with the alert and the tone
        shadowOf(am).setTasks(Collections.singletonList(task(new ComponentName("com.android.launcher", "Launcher"))));
        // The launcher is now on top, so the same kind of push must give a notification instead of
        // a dialog.
        Host.app().sendBroadcast(push("Bitte Status melden"));
        NotificationManager nm = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Host.waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 5000));
        // Only one notification is expected, so the first one is the push's.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Bitte Status melden", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(tone, n.sound);
    }

    /**
     * The same action a GCM delivery carries. "sound" names the file behind R.raw.tone26, the tone
     * both alerts are checked against.
     */
    private static Intent push(String alert) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", alert).putExtra("sound", "tone26.wav");
    }

    /**
     * Only topActivity is set; that field is all the app reads from the task in these tests.
     */
    private static ActivityManager.RunningTaskInfo task(ComponentName top) {
        ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
        t.topActivity = top;
        return t;
    }
}
