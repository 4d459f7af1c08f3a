package de.lanvelix.pp.lebensretter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.lanvelix.pp.lebensretter.Basic.BackgroundService.BackgroundService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.irena.IrenaServer;

/** The host's part of a run, what Android and the device do: server stand-in, permissions, service, launch, looper. */
public class Host {
    public static IrenaServer server;
    public static BackgroundService service;

    /** Starts the server stand-in on a free port and points the app's API and directions addresses at it. */
    public static IrenaServer startServer() {
        // The server answers from the stub files under this folder.
        server = new IrenaServer("stubs/standin/irena");
        String base;
        try {
            // Port 0 lets the system choose a free port; start returns the one chosen.
            base = "http://127.0.0.1:" + server.start(0) + "/";
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Set before the service or an activity exists; start() calls this first for that reason.
        System.setProperty("lebensretter.api.url", base);
        System.setProperty("lebensretter.directions.url", base + "directions/json");
        return server;
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
    }

    /** Creates BackgroundService as Android would and hands its binder to bindService. */
    public static BackgroundService createService() {
        // Only created, not started by a start command; tests drive it through the binder.
        service = Robolectric.buildService(BackgroundService.class).create().get();
        IBinder binder = service.onBind(new Intent(app(), BackgroundService.class));
        // Without this, bindService from the app would not get the service's binder.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), BackgroundService.class), binder);
        return service;
    }

    /** Launches the manifest's launcher activity and lets the screen settle. */
    public static Activity launch() {
        // The launcher activity is taken from the manifest rather than named here.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity a;
        try {
            a = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return a;
    }

    /** Everything a run needs before the first screen: server, permissions, service, launcher activity. */
    public static Activity start() {
        startServer();
        grantPermissions();
        createService();
        return launch();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (with its clock) until nothing ran for two seconds, at most 20 seconds. */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Two limits: 20 s in all, or 2 s in which the looper had nothing to run.
        long end = System.currentTimeMillis() + 20000, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2000) {
            // Work waiting on the looper restarts the quiet period.
            if (!looper.isIdle()) quietSince = System.currentTimeMillis();
            // Moves the looper's clock 50 ms ahead, running delayed tasks that fall due; the pause
            // gives background threads real time.
            looper.idleFor(Duration.ofMillis(50));
            pause(50);
        }
    }

    /** Runs the main looper until the condition holds, at most the given milliseconds; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition, long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // The looper runs before each check, so results posted to it are seen.
            looper.idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            pause(50);
        }
        // One last check after the deadline, so a condition that just came true still counts.
        return condition.getAsBoolean();
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Keeps the interrupt for the caller instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }

    /** What the user sees: tab titles, the visible views' texts and the message of each open dialog. */
    public static String screen(Activity a) {
        StringBuilder sb = new StringBuilder(a.getClass().getSimpleName()).append('\n');
        describe(a.getWindow().getDecorView(), sb);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only alert dialogs that are still showing contribute their message.
            if (d.isShowing() && d instanceof AlertDialog) {
                CharSequence m = shadowOf((AlertDialog) d).getMessage();
                sb.append("Dialog: ").append(m).append('\n');
            }
        }
        return sb.toString();
    }

    private static void describe(View v, StringBuilder sb) {
        // Views that are not shown, and everything inside them, are left out.
        if (!v.isShown()) return;
        // TabLayout is tested before ViewGroup so its tabs appear as one line, not as their child
        // views.
        if (v instanceof TabLayout) {
            TabLayout t = (TabLayout) v;
            sb.append("Tabs:");
            for (int i = 0; i < t.getTabCount(); i++) sb.append(" [").append(t.getTabAt(i).getText()).append(']');
            sb.append('\n');
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(v.getClass().getSimpleName()).append(": ").append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
