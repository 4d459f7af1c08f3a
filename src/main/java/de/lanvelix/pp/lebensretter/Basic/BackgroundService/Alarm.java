/*
 * Keeps BackgroundService alive. When this receiver fires, it checks whether the service is
 * running. If it is not, it asks AlarmManager to start the service one second later. setAlarm
 * schedules a repeating wake-up broadcast back to this receiver, so the check recurs until
 * cancelAlarm removes it. cancelAlarm can find the alarm because it rebuilds the same broadcast
 * PendingIntent (this class, request code 0).
 */
package de.lanvelix.pp.lebensretter.Basic.BackgroundService;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.Utilities;

public class Alarm extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A failure in the check is logged here instead of escaping onReceive.
        try {

            checkService(context);

        } catch (final Exception ex) {
            BufferedLog.lg.logAdd(ex);
        }

    }

    public void checkService ( final Context context)
    {
        if ( Utilities.isMyServiceRunning( BackgroundService.class, context) == false) {
            Intent restartService = new Intent(context.getApplicationContext(),
                    BackgroundService.class);
            restartService.setPackage(context.getPackageName());
            // With request code 1 and FLAG_UPDATE_CURRENT, repeated checks reuse one service
            // PendingIntent instead of creating new ones.
            PendingIntent restartServicePI = PendingIntent.getService(
                    context.getApplicationContext(), 1, restartService,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmService = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME counts time since boot and does not wake the device, so the restart
            // fires 1000 ms later or at the next wake.
            alarmService.set(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 1000,
                    restartServicePI);
        }
    }

    public void setAlarm(Context context)
    {
        AlarmManager am=( AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, Alarm.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        // The first broadcast fires immediately, and later ones fire about every 30000 ms; because
        // it is inexact, the system may batch them.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 30000, pi);
    }

    public void cancelAlarm(Context context)
    {
        BufferedLog.lg.logAdd("Alarm: cancelAlarm");
        Intent intent = new Intent(context, Alarm.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
