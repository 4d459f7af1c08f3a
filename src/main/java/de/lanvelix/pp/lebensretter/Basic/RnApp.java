package de.lanvelix.pp.lebensretter.Basic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.BackgroundService.BackgroundService;
import de.lanvelix.pp.lebensretter.Basic.BackgroundService.IBackgroundService;
import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLogApp;
import de.lanvelix.pp.lebensretter.Basic.BufferedLog.IBufferedLog;
import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationTabbarActivity;
import de.lanvelix.pp.lebensretter.Views.StartTabs.LockScreen;
import de.lanvelix.pp.lebensretter.Views.StartTabs.StartBreakActivity;
import de.lanvelix.pp.lebensretter.Views.StartTabs.StartTabbarActivity;

import java.util.Date;
import java.util.HashSet;

/**
 * Gegenstück zu RnService im App-Prozess: hält den Kontext, die offenen Screens und die Verbindung zum BackgroundService
 */
public class RnApp implements IBinder.DeathRecipient {

    private RnApp() {
    }

    // Logger zuerst: BufferedLog.lg wird beim Laden von BufferedLog von hier übernommen
    public static IBufferedLog bufferedLog = new BufferedLogApp();

    // Singleton
    private static RnApp instance = new RnApp();

    public static RnApp getInstance() {
        return instance;
    }

    public static Context context;
    public static Activity fa;
    public static IBackgroundService backgroundService;
    public static boolean serviceConnected = false;
    public static boolean initApp = false;

    public static StartTabbarActivity startTabbarActivity;
    public static OperationTabbarActivity operationTabbarActivity;
    public static StartBreakActivity startBreakActivity;
    public static LockScreen lockScreen;
    public static boolean isLockScreenOnTop = false;

    public static boolean appInForeground = false;
    public static boolean tempAppInForeground = false;

    // Entsperrt bis die App verlassen wird (gesetzt vom LockScreen)
    private static boolean isResumeLocked = false;
    private static Date lastLock;

    // Gestartete Activities der App, leer = App verlassen
    private static HashSet<Activity> startedActivities = new HashSet<Activity>();
    private static Application lifecycleApp;

    public static void setIsResumeLocked(boolean locked) {
        isResumeLocked = locked;
    }

    public static void setLastLock(Date d) {
        lastLock = d;
    }

    public static void setContext(Context c) {
        context = c;
        try {
            // Verlassen der App mitverfolgen: danach wird beim nächsten Resume wieder gesperrt
            if (c.getApplicationContext() != lifecycleApp) {
                lifecycleApp = (Application) c.getApplicationContext();
                lifecycleApp.registerActivityLifecycleCallbacks(lifecycle);
                startedActivities.clear();
            }
            if (c instanceof Activity) {
                startedActivities.add((Activity) c);
            }
        } catch (Exception ex) {
            bufferedLog.logAdd(ex);
        }
    }

    private static final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        public void onActivityStarted(Activity a) {
            startedActivities.add(a);
        }

        public void onActivityStopped(Activity a) {
            if (startedActivities.remove(a) && startedActivities.isEmpty()) {
                bufferedLog.logAdd("RnApp: App verlassen");
                isResumeLocked = false;
            }
        }

        public void onActivityCreated(Activity a, Bundle b) {}
        public void onActivityResumed(Activity a) {}
        public void onActivityPaused(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        public void onActivityDestroyed(Activity a) {}
    };

    /**
     * Startet den BackgroundService und verbindet sich mit ihm
     */
    public static void startService() {
        try {
            bufferedLog.logAdd("RnApp startService");
            Intent intent = new Intent(context, BackgroundService.class);
            context.startService(intent);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception ex) {
            bufferedLog.logAdd(ex);
        }
    }

    public static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                backgroundService = IBackgroundService.Stub.asInterface(service);
                serviceConnected = backgroundService != null;
                bufferedLog.logAdd("RnApp onServiceConnected: " + serviceConnected);
                if (serviceConnected) {
                    backgroundService.setCallback(callbackApp);
                    // Beim Start war der Service im onResume noch nicht da: jetzt nachholen
                    onResume();
                }
            } catch (Exception ex) {
                bufferedLog.logAdd(ex);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bufferedLog.logAdd("RnApp onServiceDisconnected");
            backgroundService = null;
            serviceConnected = false;
        }
    };

    /**
     * Service-Binder ist gestorben
     */
    @Override
    public void binderDied() {
        backgroundService = null;
        serviceConnected = false;
        bufferedLog.logAdd("RnApp binderDied");
    }

    /**
     * Von MyAppCompatActivity/MyFragmentActivity: Lockscreen und Action on app focus
     */
    public static void onResume() {
        try {
            // Nur wenn der Service verbunden ist und die App vorne ist
            if (backgroundService == null || startedActivities.isEmpty()) {
                return;
            }
            Settings settings = new Gson().fromJson(backgroundService.settingsGetJson(), Settings.class);

            // LockScreen, wenn ein PIN gesetzt ist und seit dem Verlassen der App nicht entsperrt wurde
            String pin = settings.getPin();
            if (pin != null && pin.length() > 0 && !isLockScreenOnTop && !isResumeLocked) {
                bufferedLog.logAdd("RnApp onResume: LockScreen, letzte Entsperrung: " + lastLock);
                context.startActivity(new Intent(context, LockScreen.class));
            }

            // Action on app focus
            bufferedLog.logAdd("RnApp onResume, onappfocus_action: " + settings.getOnappfocus_action());
            backgroundService.actionCheckAndDo(settings.getOnappfocus_action());
        } catch (Exception ex) {
            bufferedLog.logAdd(ex);
        }
    }

    /**
     * Standortberechtigung beim Nutzer anfragen
     */
    public static void requestPermissions() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity a = fa != null ? fa : (context instanceof Activity ? (Activity) context : null);
                if (a != null) {
                    a.requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }
            }
        });
    }

    /**
     * Dialog mit Nachricht und OK, aus jedem Thread
     */
    public static void showAlert(final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context c = (fa != null && !fa.isFinishing()) ? fa : context;
                new AlertDialog.Builder(c)
                        .setMessage(message)
                        .setPositiveButton("OK", null)
                        .show();
            }
        });
    }

    // Im Main-Thread ausführen (sofort oder per Handler)
    private static void runOnMain(final Runnable r) {
        Runnable safe = new Runnable() {
            @Override
            public void run() {
                try {
                    r.run();
                } catch (Exception ex) {
                    bufferedLog.logAdd(ex);
                }
            }
        };
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            safe.run();
        } else {
            new Handler(Looper.getMainLooper()).post(safe);
        }
    }

    /**
     * Aufrufe des Service in die App
     */
    private static final ICallbackApp.Stub callbackApp = new ICallbackApp.Stub() {

        @Override
        public void settingsPageRefresh() throws RemoteException {
            if (startTabbarActivity != null && startTabbarActivity.startSettingsFragment != null) {
                startTabbarActivity.startSettingsFragment.refresh();
            }
        }

        @Override
        public void refreshStartStandBy() throws RemoteException {
            if (startTabbarActivity != null && startTabbarActivity.startStandbyFragment != null) {
                startTabbarActivity.startStandbyFragment.refresh();
            }
        }

        @Override
        public void refreshOperationStatus() throws RemoteException {
            if (operationTabbarActivity != null && operationTabbarActivity.mOperationStatusFragment != null) {
                operationTabbarActivity.mOperationStatusFragment.refresh();
            }
        }

        @Override
        public void refreshOperationPages() throws RemoteException {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (operationTabbarActivity != null) {
                        operationTabbarActivity.mOperationStatusFragment.refresh();
                        operationTabbarActivity.mOperationDetailsFragment.refresh();
                        operationTabbarActivity.mOperationIdentificationFragment.refresh();
                        operationTabbarActivity.mOperationMapFragment.refresh();
                    }
                }
            });
        }

        @Override
        public void goToOperationStatus() throws RemoteException {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    bufferedLog.logAdd("RnApp goToOperationStatus");
                    Intent i = new Intent(context, OperationTabbarActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // App im Hintergrund: Screen öffnen, aber im Hintergrund lassen
                    i.putExtra(OperationTabbarActivity.START_FROM_PAUSED_ACTIVITY_FLAG, startedActivities.isEmpty());
                    context.startActivity(i);
                }
            });
        }

        @Override
        public void eventProcessorProcessEvent(String event) throws RemoteException {
            new EventProcessor().processEventApp(event);
        }

        @Override
        public void httpRequestFinished(String uuid, boolean success, String result) throws RemoteException {
            try {
                HttpEventManager.httpRequestFinished(uuid, success, result);
            } catch (Exception ex) {
                bufferedLog.logAdd(ex);
            }
        }

        @Override
        public void showAlert(String message) throws RemoteException {
            RnApp.showAlert(message);
        }

        @Override
        public void requestPermissions() throws RemoteException {
            RnApp.requestPermissions();
        }
    };
}
