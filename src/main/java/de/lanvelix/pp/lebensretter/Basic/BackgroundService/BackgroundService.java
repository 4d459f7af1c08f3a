/*
 * Runs as a sticky Android service that hosts the app's background work and exposes it to the app
 * process through an AIDL binder. onCreate sets the alarm, then onInit runs once: it hands the
 * service context to RnService, registers a push receiver for Google messaging actions, and starts
 * Google API location and the background logger. The binder methods work on state held statically
 * in RnService: settings, irenaManager, location, bufferedLog and timer1. They build Api requests,
 * serialize shared objects with Gson and write settings fields by reflection. The request and
 * serialization methods catch and log their exceptions, so the remote call gets an empty result
 * instead of an error.
 */
package de.lanvelix.pp.lebensretter.Basic.BackgroundService;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.Api;
import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.Events.global_event;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_settings;
import de.lanvelix.pp.lebensretter.Basic.HttpQueueItem;
import de.lanvelix.pp.lebensretter.Basic.ICallbackApp;
import de.lanvelix.pp.lebensretter.Basic.Push.PushReceiver;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Basic.Settings;
import de.lanvelix.pp.lebensretter.Irena.IrenaManager;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BackgroundService extends Service {


    /**
     * Guards onInit so its setup runs at most once per service instance. It is set to true before
     * the setup is attempted, so a failed setup is never retried.
     */
    private Boolean init = false;
    /**
     * Debug switch: when true, each lifecycle callback shows a toast naming the event. It starts
     * false and nothing in this class changes it.
     */
    private Boolean showToast = false;

    /**
     * Alarm helper; setAlarm is called with this service each time onCreate runs.
     */
    Alarm alarm = new Alarm();
    /**
     * Created and registered in onInit. It stays null if onInit failed before that point, which is
     * why onDestroy checks it before unregistering.
     */
    PushReceiver mReceiver;

    @Override
    public void onCreate() {
        // Crashlytics is initialised first so that the user fields set later in onCreate and
        // onInit reach it.
        Fabric.with(this, new Crashlytics());
        // The alarm is set before onInit, so it is scheduled even if onInit's setup throws.
        alarm.setAlarm(this);
        onInit();

        if (showToast) {
            Toast.makeText(this, "onCreate", Toast.LENGTH_LONG).show();
        }

        // A logging failure is swallowed so it cannot abort service creation.
        try {
            BufferedLog.lg.logAdd("Service Event: onCreate");
        } catch (Exception e1) {
        }
        try {
            // Here the Crashlytics user name and login key are the username prefix joined to the
            // username, whereas onInit uses the bare username. A failure is written to the static
            // log.
            Crashlytics.setUserName(RnService.settings.getUsername_prefix() + RnService.settings.getUsername());
            Crashlytics.setString("login", RnService.settings.getUsername_prefix() + RnService.settings.getUsername());
        } catch (Exception ex) {
            BufferedLog.lg.logAdd(ex);
        }
    }


    @Override
    public void onDestroy() {
        if (showToast) {
            Toast.makeText(this, "onDestroy", Toast.LENGTH_LONG).show();
        }
        BufferedLog.lg.logAdd("Service Event: onDestroy");
        // mReceiver is non-null only once onInit has created it.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onLowMemory() {
        if (showToast) {
            Toast.makeText(this, "onLowMemory", Toast.LENGTH_LONG).show();
        }
        // The event goes to both the RnService buffered log and the static BufferedLog.lg; no
        // memory is released here.
        RnService.bufferedLog.logAdd("onLowMemory");
        BufferedLog.lg.logAdd("Service Event: onLowMemory");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (showToast) {
            Toast.makeText(this, "onUnbind", Toast.LENGTH_LONG).show();
        }
        RnService.bufferedLog.logAdd("onUnbind");

        // Returning true makes the system call onRebind rather than onBind when clients bind again
        // later.
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The label reports only whether the start intent carried the startService extra set to
        // true. Under START_STICKY, a restart after the process is killed delivers a null intent,
        // which also gives "Not Service".
        String sender = "Not Service";
        if (intent != null) {
            if (intent.getBooleanExtra("startService", false)) {
                sender = "Service";
            }
        }

        if (showToast) {
            Toast.makeText(this, "onStartCommand. startID: " + startId + " sender:" + sender, Toast.LENGTH_LONG).show();
        }

        BufferedLog.lg.logAdd("Service Event: onStartCommand: " + startId + " sender:" + sender);

        // START_STICKY asks the system to recreate the service after killing it.
        return Service.START_STICKY;
    }

    /**
     * Einmalige Initialisierung: Context setzen, Push-Receiver registrieren, Location starten
     */
    public void onInit() {
        // Only the first call does any work.
        if (!init) {
            init = true;
            try {
                // The context is handed to RnService first, before the logging, receiver and
                // location calls below reach into RnService.
                RnService.setContext(this);

                RnService.bufferedLog.logAdd("service start after");

                // The filter covers the GCM message and registration broadcasts and the instance
                // ID action, so PushReceiver gets them while this service is registered.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.google.android.c2dm.intent.RECEIVE");
                intentFilter.addAction("com.google.android.c2dm.intent.REGISTRATION");
                intentFilter.addAction("com.google.android.gms.iid.InstanceID");

                mReceiver = new PushReceiver();

                this.registerReceiver(mReceiver, intentFilter);

                // Start GoogleApi location
                RnService.location.locationGoogleApiStart();

                // Start BackgroundLogger
                BackgroundLogger.Start();
            } catch (Exception e1) {
                RnService.bufferedLog.logAdd(e1);
                // Returning here skips the Crashlytics identity setup. Because init is already
                // true, onInit will not try the setup again.
                return;
            }

            // Try to set userIdentifier and customKey for Crashlitics
            try {
                // Any failure here is swallowed without logging.
                Crashlytics.setUserIdentifier(RnService.settings.getUsername());
                Crashlytics.setString("login", RnService.settings.getUsername());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Gibt den Binder zurueck und verknuepft ihn mit dem RnApp-Objekt
     */
    @Override
    public IBinder onBind(Intent arg0) {
        // Registers the RnApp instance as a death recipient on this binder. This runs on every
        // bind, so repeated binds register it again.
        mBinder.linkToDeath(RnApp.getInstance(), 0);
        return mBinder;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (showToast) {
            Toast.makeText(this, "onTaskRemoved", Toast.LENGTH_LONG).show();
        }
        // Logged to the RnService buffered log before and after scheduling, so the log shows
        // whether the restart alarm was reached.
        RnService.bufferedLog.logAdd("Service Event: onTaskRemoved start");

        // The restart intent targets this same service class, limited to this package.
        Intent restartService = new Intent(getApplicationContext(), this.getClass());
        restartService.setPackage(getPackageName());
        // Request code 1 with FLAG_UPDATE_CURRENT means repeated task removals reuse one
        // PendingIntent rather than stacking several.
        PendingIntent restartServicePI = PendingIntent.getService(
                getApplicationContext(),
                1,
                restartService,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME measures from boot and does not wake the device. The service is
        // restarted about 2000 ms after its task is removed.
        alarmService.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 2000,
                restartServicePI);

        RnService.bufferedLog.logAdd("Service Event: onTaskRemoved end");
    }

    /**
     * Binder für RnService
     */
    private final IBackgroundService.Stub mBinder = new IBackgroundService.Stub() {

        /**
         * Setzt Callback zum RnApp-Objekt
         */
        @Override
        public void setCallback(ICallbackApp inCallback) throws RemoteException {
            // The callback is kept statically on RnService for other code to use, and the app's
            // settings page is refreshed through it at once.
            RnService.callbackApp = inCallback;
            RnService.callbackApp.settingsPageRefresh();
        }

        @Override
        public String apiSendRequest(String unSendEvents, String generateEvents) throws RemoteException {
            // A normal send: authentication applies and the last id is kept.
            return apiSendRequest(unSendEvents, generateEvents, false);
        }

        @Override
        public String apiSendRequestIgnoreAuth(String unSendEvents, String generateEvents) throws RemoteException {
            // Same send, but with ignoreAuth true passed on to Api.request.
            return apiSendRequest(unSendEvents, generateEvents, true);
        }

        @Override
        public String apiSendRequestWithoutLastId(String unsentEvents, String generateEvents) throws RemoteException {
            // Same send, but with withoutLastId true passed on to Api.request.
            return apiSendRequest(unsentEvents, generateEvents, false,true);
        }

        public String apiSendRequest(String unSendEvents, String generateEvents, Boolean ignoreAuth) throws RemoteException {
            return apiSendRequest(unSendEvents,generateEvents,ignoreAuth,false);
        }

        // Builds one Api request from two JSON arrays. unSendEvents is a list of strings set as
        // the pending events. generateEvents is a list of global_event whose names must match
        // public no-argument methods on Api; an entry named foo, for example, makes api.foo() run
        // by reflection. Returns the queued item's uuid, or an empty string if nothing was queued
        // or anything failed.
        public String apiSendRequest(String unSendEvents, String generateEvents, Boolean ignoreAuth, Boolean withoutLastId) throws RemoteException {
            String uuid = "";
            try {
                // init json from gson
                Gson gson = new Gson();

                // init api
                Api api = new Api();

                // add unsentEvents
                java.lang.reflect.Type listType = new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
                }.getType();
                api.setUnsentEvents(gson.fromJson(unSendEvents, listType));

                // generate events
                listType = new com.google.gson.reflect.TypeToken<ArrayList<global_event>>() {
                }.getType();
                ArrayList<global_event> genEvents = gson.fromJson(generateEvents, listType);
                // Each event is invoked on its own, so an unknown name or a failing method is
                // logged and the rest still run. A null list parsed from the JSON throws here and
                // falls to the outer catch.
                for (global_event event : genEvents) {
                    try {
                        Method method = Api.class.getMethod(event.getName());//Generate Event
                        method.invoke(api);
                    } catch (Exception ex) {
                        RnService.bufferedLog.logAdd(ex);
                    }
                }

                // add events to log
                RnService.bufferedLog.logAdd(gson.toJson(api.getUnsentEvents()));

                // send request
                HttpQueueItem qi = api.request(ignoreAuth, withoutLastId);

                // get uuid
                if (qi != null) {
                    uuid = qi.getUuid();
                } else {
                    // No queue item means there is no uuid, so the caller gets the empty string.
                    BufferedLog.lg.logAdd("Fehler keine HTTP ID!");
                }
            } catch (Exception e) {
                RnService.bufferedLog.logAdd(e);
            }

            return uuid;
        }


        @Override
        public String apiSendRqMsg(int msgid) throws RemoteException {
            // Queues a message request for msgid with operation status refresh turned on. If the
            // queue item is null or any step throws, the exception is logged and an empty uuid is
            // returned.
            String uuid = "";
            try {
                // init api
                Api api = new Api();

                api.rq_msg(msgid);
                api.setRefreshOperationStatus(true);
                HttpQueueItem qi = api.request();

                uuid = qi.getUuid();
            } catch (Exception e) {
                RnService.bufferedLog.logAdd(e);
            }

            return uuid;
        }

        // sendet Offlinezeiten an Server
        @Override
        public String apiSendMcOffline(long datetime, boolean offline_sleep) throws RemoteException {
            String uuid = "";
            try {
                // init api
                Api api = new Api();

                // datetime is in epoch milliseconds and is wrapped in a Date for the offline
                // report.
                java.util.Date d = new java.util.Date(datetime);
                api.mc_offline(d, offline_sleep);

                HttpQueueItem qi = api.request();

                uuid = qi.getUuid();
            } catch (Exception e) {
                RnService.bufferedLog.logAdd(e);
            }

            return uuid;
        }

        @Override
        public void apiGetSettings() throws RemoteException {
            try {
                // init api
                Api api = new Api();

                // Queues a request with a fresh mc_settings; nothing from the response is returned
                // to the caller here.
                api.mc_settings(new mc_settings());
                api.request();
            } catch (Exception e) {
                RnService.bufferedLog.logAdd(e);
            }
        }

        @Override
        public String apiGetBaseUrl() throws RemoteException {
            // No catch here: an exception from getApiBaseUrl reaches the remote caller.
            return Api.getApiBaseUrl();
        }

        @Override
        public String irenaManagerGetJson() throws RemoteException {
            String s = "";
            try {
                // Locking on the manager keeps Gson from serializing it while other code
                // synchronized on the same object changes it. If serialization throws, the result
                // is still the empty string.
                synchronized (RnService.irenaManager) {
                    Gson g = new Gson();

                    try {
                        s = g.toJson(RnService.irenaManager);
                    } catch (Exception ex) {
                        RnService.bufferedLog.logAdd(ex);
                    }
                }
            } catch (Exception e) {
                RnService.bufferedLog.logAdd(e);
            }

            return s;
        }

        @Override
        public void rqClear() throws RemoteException {
            try {
                // Failures are logged to the static BufferedLog.lg rather than the RnService log.
                IrenaManager.rqClear();
            } catch (Exception ex) {
                BufferedLog.lg.logAdd(ex);
            }
        }

        @Override
        public String settingsGetJson() throws RemoteException {
            String s = "";
            try {
                // Serialized under the settings lock, the same lock settingsSave writes under, so
                // the JSON never shows a half-applied save.
                synchronized (RnService.settings) {
                    Gson g = new Gson();
                    s = g.toJson(RnService.settings);
                }
            } catch (Exception e) {
                RnService.bufferedLog.logAdd(e);
            }
            return s;
        }

        /**
         * Uebertraegt eingegebene Daten als String in das Settings-Objekt
         */
        @Override
        public void settingsSave(String name, String inValue) throws RemoteException {
            settingsSave(name, (Object) inValue);
        }

        /**
         * Uebertraegt eingegebene Daten als Boolean in das Settings-Objekt
         */
        @Override
        public void settingsSaveBoolean(String name, boolean inValue) throws RemoteException {
            settingsSave(name, (Object) inValue);
        }

        /**
         * Uebertraegt eingegebene Daten in das Settings-Objekt
         */
        private void settingsSave(String name, Object inValue) throws RemoteException {
            try {
                // A null value throws at toString and is caught below, so nothing is written.
                RnService.bufferedLog.logAdd("settingsSave " + name + "v : " + inValue.toString());

                Class<?> c = Settings.class;
                // name must be the exact declared field name in Settings. An unknown name throws
                // NoSuchFieldException, which is logged and changes nothing.
                java.lang.reflect.Field privateField = c.getDeclaredField(name);
                privateField.setAccessible(true);

                synchronized (RnService.settings) {
                    // An Integer field takes the value parsed from a String, so "15" becomes 15.
                    // Any other field type gets the value as passed: a Boolean fits a Boolean
                    // field, while a mismatched type makes set or the cast throw, and that is
                    // logged.
                    if (privateField.getType().equals(Integer.class)) {
                        privateField.set(RnService.settings, Integer.parseInt((String) inValue));
                    } else {
                        privateField.set(RnService.settings, inValue);
                    }

                    // settingsChanged runs inside the lock, right after the field is written.
                    RnService.settings.settingsChanged();
                }

            } catch (Exception e) {
                RnService.bufferedLog.logAdd(e);
            }
        }

        @Override
        public int bufferedLogGetLogsCount() {
            return RnService.bufferedLog.getLogs().size();
        }

        /**
         * Fuegt Log-Objekt ist Service hinzu
         */
        @Override
        public void bufferdLogAdd(String inLog) throws RemoteException {
            // The text is passed to logAdd together with the flag true.
            RnService.bufferedLog.logAdd(inLog, true);
        }

        /**
         * Gibt gepufferte Logs als ArrayList<String> zurueck
         */
        @Override
        public ArrayList<String> bufferedLogGetLogs() throws RemoteException {
            return RnService.bufferedLog.getLogs();
        }

        /**
         * Gibt n anzahl der letzten Buffered-Log-Eintraege
         */
        @Override
        public List<String> bufferedLogGetLastLogs(int inLastLogsCount) throws RemoteException {
            return RnService.bufferedLog.getLogs(inLastLogsCount);
        }

        /**
         * Sendet die Logs an den Server
         */
        @Override
        public String bufferedLogSend() throws RemoteException {
            // Returns whatever logSend returns; exceptions are not caught here.
            return RnService.bufferedLog.logSend();
        }

        /*
        ** Start function to find a localization and send it
        */
        @Override
        public void startFindSendGps() throws RemoteException {
            // The pending-position flag is set before the on-demand location request starts.
            RnService.irenaManager.setPendingNewPos(true);
            RnService.location.locationOnDemandStart();
        }

        /*
         * Methode fuer Stop
         */
        @Override
        public void stopEverything() throws RemoteException {
           // Stops all four location modes and the timer. startEverything restarts only the Google
           // API location, not the on-demand, region-based or permanent GPS modes, and not the
           // timer.
           RnService.location.locationOnDemandStop();
           RnService.location.locationRegionBasedStop();
           RnService.location.locationGoogleApiStop();
           RnService.location.locationGpsPermanentStop();
           RnService.timer1.stop();
        }

        /*
         * Start all functions
         */
        @Override
        public void startEverything() throws RemoteException{
            RnService.location.locationGoogleApiStart();
        }


        /*
         * Gibt die letzte Position als "Breite;Laenge" zurueck
         */
        @Override
        public String getLastLocation() throws RemoteException {
            // getLastLocationOnDemand is called twice, once for each coordinate. The result is
            // formatted as latitude;longitude, for example 52.5;13.4.
            return RnService.location.getLastLocationOnDemand().getLatitude() + ";" + RnService.location.getLastLocationOnDemand().getLongitude();
        }

        /*
           Funktion für start und stopp des Trackings wenn die App in bzw aus dem Foreground gehen
        */
        @Override
        public void appInForegroundStatus(boolean appInForegroundStatus) throws RemoteException {
            // Moving to the foreground starts permanent GPS only when the app_active setting is
            // true; moving to the background always stops it.
            if(appInForegroundStatus){
                if(!RnService.settings.getApp_active()){
                    return;
                }

                RnService.location.locationGpsPermanentStart();
            } else {
                RnService.location.locationGpsPermanentStop();
            }
        }

        @Override
        public int mcNewPosHttpFails() throws RemoteException {
            // Returns the counter that RnService keeps statically.
            return RnService.mcNewPosHttpFails;
        }

        @Override
        public void actionCheckAndDo(String action) throws RemoteException {
            try {
                // Any exception from the action is logged instead of reaching the remote caller.
                RnService.actionCheckAndDo(action);
            }catch (Exception ex){
                RnService.bufferedLog.logAdd(ex);
            }
        }
    };
}
