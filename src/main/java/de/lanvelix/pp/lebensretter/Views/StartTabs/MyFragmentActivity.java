/*
 * Base FragmentActivity that on each resume makes itself RnApp's context, starts the background
 * service when RnApp has none, and calls RnApp.onResume after the framework's resume; pausing only
 * delegates.
 */
package de.lanvelix.pp.lebensretter.Views.StartTabs;

import android.support.v4.app.FragmentActivity;

import de.lanvelix.pp.lebensretter.Basic.RnApp;

public class MyFragmentActivity extends FragmentActivity {

    @Override
    protected void onResume() {

        // Context setzen
        RnApp.setContext(this);

        RnApp.bufferedLog.logAdd("MyFragmentActivity onResume");

        // Hier Service neu erzeugen falls nötig
        if (RnApp.backgroundService == null) {
            RnApp.bufferedLog.logAdd("MyFragmentActivity onResume: Service not found restarting..");
            RnApp.startService();
        }

        super.onResume();
        RnApp.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
