/*
 * Base activity that tracks whether the app is in the foreground, with a 5-second delay. onResume
 * and onPause set RnApp.tempAppInForeground and each start a thread that sleeps, then copies that
 * flag into RnApp.appInForeground if the two differ and reports the new state to the background
 * service. onResume also updates the context, starts the service if missing and checks the
 * location permission.
 */
package de.lanvelix.pp.lebensretter.Views.StartTabs;

import android.support.v7.app.AppCompatActivity;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.RnService;

public class MyAppCompatActivity  extends AppCompatActivity implements Runnable {

    @Override
    protected void onResume() {

        // Context setzen
        RnApp.setContext(this);

        // AppInForground Behandlung setzen
        RnApp.tempAppInForeground = true;

        // Hier Service neu erzeugen falls nötig
        if (RnApp.backgroundService == null) {
            RnApp.bufferedLog.logAdd("MyFragmentActivity onResume: Service not found restarting..");
            RnApp.startService();
        }

        // Dann Berechtigung abfragen
        RnService.checkLocationPermission();

        // AppInForeground Behandlung ansetzen
        Thread t = new Thread(this);
        t.start();

        super.onResume();
        RnApp.onResume();
    }

    @Override
    protected void onPause() {
        // AppInForeground Behandlung setzen
        RnApp.tempAppInForeground = false;

        // AppInForeground Behandlung ansetzen
        Thread t = new Thread(this);
        t.start();

        super.onPause();
    }

    public void onAppForegroundChange()
    {
        RnApp.bufferedLog.logAdd("MyAppCompatActivity onAppForegroundChange: " + RnApp.appInForeground + " tmp: " + RnApp.tempAppInForeground);
        try {
            // With no service bound the exception is only logged, so the change goes unreported
            // while appInForeground already holds the new value.
            RnApp.backgroundService.appInForegroundStatus(RnApp.appInForeground);
        }
        catch (Exception ex)
        {
            BufferedLog.lg.logAdd(ex);
        }
    }

    public void checkAppForegroundChange()
    {
        try {

            // Denn in ein paar Sekunden schauen ob .OnResume oder .onPause drankam
            Thread.sleep(5000);

            // Example: one activity pauses (temp false) and the next resumes 300 ms later (temp
            // true). Both threads wake to find temp true equal to appInForeground true, so nothing
            // is reported.
            if (RnApp.tempAppInForeground != RnApp.appInForeground) {

                RnApp.appInForeground = RnApp.tempAppInForeground;
                onAppForegroundChange();
            }
        }
        catch (Exception ex)
        {
            // Keine Behandlung
        }
    }

    @Override
    public void run() {
        checkAppForegroundChange();
    }
}
