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
import android.widget.EditText;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationTabbarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 17: the push token reaches the server; a push runs onpush_action and alerts (dialog and sound in front, notification behind). */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void tokenIsSentAndPushAlertsInFrontAndBehind() throws Exception {
        Activity start = Host.start();
        ((EditText) start.findViewById(R.id.editTextUsername)).setText("retter1");
        ((EditText) start.findViewById(R.id.editTextPassword)).setText("Retter1!");
        ((EditText) start.findViewById(R.id.editTextPin)).setText("1234");
        start.findViewById(R.id.buttonSave).performClick();
        assertTrue(Host.waitFor(() -> Host.screen(start).contains("[Bereitschaft]"), 15000));

        String token = InstanceID.getInstance(Host.app()).getToken("YOUR_GCM_SENDER_ID", GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        assertTrue(Host.waitFor(() -> Host.server.lastEvent("mc_info") != null
                && token.equals(Host.server.lastEvent("mc_info").get("token").getAsString()), 15000));

        // in front: the push fetches the raised operation (onpush_action "fsg,gq"), shows the alert and plays the tone
        Uri tone = Uri.parse("android.resource://de.lanvelix.pp.lebensretter/" + R.raw.tone26);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Host.app(), tone), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = Collections.synchronizedList(new ArrayList<>());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityManager am = (ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task(start.getComponentName())));
        Host.server.raiseOperation("retter1");
        shadowOf(Host.app()).clearNextStartedActivities();
        Host.app().sendBroadcast(push("Notfall in Ihrer Nähe"));
        assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Notfall in Ihrer Nähe".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 5000));
        assertTrue(Host.waitFor(() -> players.size() == 1 && players.get(0).getState() == ShadowMediaPlayer.State.STARTED, 5000));
        assertEquals(tone, players.get(0).getSourceUri());
        assertTrue(Host.waitFor(() -> {
            Intent i = shadowOf(Host.app()).peekNextStartedActivity();
            return i != null && OperationTabbarActivity.class.getName().equals(i.getComponent().getClassName());
        }, 15000));

        // behind: a notification with the alert and the tone
        shadowOf(am).setTasks(Collections.singletonList(task(new ComponentName("com.android.launcher", "Launcher"))));
        Host.app().sendBroadcast(push("Bitte Status melden"));
        NotificationManager nm = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Host.waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 5000));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Bitte Status melden", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(tone, n.sound);
    }

    private static Intent push(String alert) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", alert).putExtra("sound", "tone26.wav");
    }

    private static ActivityManager.RunningTaskInfo task(ComponentName top) {
        ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
        t.topActivity = top;
        return t;
    }
}
