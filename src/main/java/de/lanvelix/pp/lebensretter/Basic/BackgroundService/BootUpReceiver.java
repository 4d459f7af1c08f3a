/*
 * Starts BackgroundService once the device reports that booting has completed, so the service runs
 * without the app being opened.
 */
package de.lanvelix.pp.lebensretter.Basic.BackgroundService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.lanvelix.pp.lebensretter.Basic.Utilities;

public class BootUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String tag = "**** |BOOT|";

        try {
            Log.i(tag, "BootUpReceiver onReceive");
            // Other actions are only logged. Any exception is written to Log.i rather than thrown.
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                Log.i(tag, "BOOT_COMPLETED received");

                Intent restartService = new Intent(context, BackgroundService.class);
                context.startService(restartService);
            }
            Log.i(tag, "BootUpReceiver onReceive, finished");
        } catch (Exception ex) {
            Log.i(tag, "BootUpReceiver Exception:" + Utilities.getExceptionText(ex));
        }
    }
}
