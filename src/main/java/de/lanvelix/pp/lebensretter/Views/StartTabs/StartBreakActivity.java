/*
 * Lets the user set or cancel a standby break. refresh reads the IrenaManager state from the
 * background service as JSON and shows either the standby text or the break end time with a delete
 * button. Setting a break combines the DatePicker day with the TimePicker time and sends it with
 * apiSendMcOffline only if it lies in the future; deleting sends a time far in the past. Each
 * request registers an HttpEventListener under the returned id that hides the spinner, shows an
 * alert and leaves the screen.
 */
package de.lanvelix.pp.lebensretter.Views.StartTabs;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.HttpEventListener;
import de.lanvelix.pp.lebensretter.Basic.HttpEventManager;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.Utilities;
import de.lanvelix.pp.lebensretter.Irena.IrenaManager;
import de.lanvelix.pp.lebensretter.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity zum Einstellen und Löschen einer Bereitschaftspause.
 */
public class StartBreakActivity extends MyFragmentActivity {

    private DatePicker datePicker;
    private TimePicker timePicker;
    private TextView textViewBreakStatus;
    /**
     * Its checked state goes to apiSendMcOffline as the second argument, both when setting and
     * when deleting a break.
     */
    private Switch switchOfflineSleep;
    private Button buttonDeleteBreak;

    private ProgressDialog progressBar;
    /**
     * Closes the spinner after 10 seconds if no HTTP result has done so; hideProgressBar cancels
     * it.
     */
    private Timer progressTimer;

    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_break);

        datePicker = (DatePicker) findViewById(R.id.datePicker);
        timePicker = (TimePicker) findViewById(R.id.timePicker);
        textViewBreakStatus = (TextView) findViewById(R.id.textViewBreakStatus);
        switchOfflineSleep = (Switch) findViewById(R.id.switchOfflineSleep);
        buttonDeleteBreak = (Button) findViewById(R.id.buttonDeleteBreak);

        timePicker.setIs24HourView(true);

        // Switch einstellen
        switchOfflineSleep.setChecked(true);

        // Nicht in der Vergangenheit
        datePicker.setMinDate(System.currentTimeMillis() - 1000);

        // Listeners and main-thread reposts reach this activity through this reference.
        RnApp.startBreakActivity = this;

        // Status anzeigen
        refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rc;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up-Button: zurück zur Tabbar
            NavUtils.navigateUpTo(this, new Intent(this, StartTabbarActivity.class));
            rc = true;
        } else {
            rc = super.onOptionsItemSelected(item);
        }

        return rc;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Status anzeigen
        refresh();
    }

    public void refresh() {
        // Views are touched only on the main thread; calls from other threads are posted to the
        // main looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {

            RnApp.bufferedLog.logAdd("startbreak: refresh");

            // Reset first, so the screen shows standby when the state cannot be read or holds no
            // break.
            textViewBreakStatus.setText("Status: In Bereitschaft");
            buttonDeleteBreak.setVisibility(View.INVISIBLE);

            Gson gson;
            IrenaManager im;
            try {
                gson = new Gson();
                im = gson.fromJson(RnApp.backgroundService.irenaManagerGetJson(), IrenaManager.class);
                // The break end is shown only when isBreak is set and the offline data carries an
                // offlineuntil string.
                if (im.isBreak() && im.getMc_offline() != null) {
                    if (im.getMc_offline().getOfflineuntil() != null) {
                        String s = im.getMc_offline().getOfflineuntil();
                        Date d = Utilities.getNetDateFromString(s);
                        textViewBreakStatus.setText("Pause bis zum " + Utilities.getGermanDateTime(d) + " Uhr");

                        // Löschen Button anzeigen
                        buttonDeleteBreak.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ex0) {
                RnApp.bufferedLog.logAdd(ex0);
            }
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    // Acts on whichever instance RnApp holds when the post runs.
                    RnApp.startBreakActivity.refresh();
                }
            };
            mainHandler.post(myRunnable);
        }
    }

    public void buttonDeleteBreakOnClick(View view) {

        try {
            // Pause löschen
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // Moves the date back 86000 days, about 235 years, so the end time sent is in the
            // past.
            cal.add(Calendar.DAY_OF_YEAR, -86000);
            Date d = cal.getTime();

            showProgressBar("Bereitschaftspause wird gelöscht", "Bitte warten...");

            // The returned id ties the listener below to the completion of this request.
            String id = RnApp.backgroundService.apiSendMcOffline(d.getTime(),switchOfflineSleep.isChecked());
            HttpEventManager.addHttpEventListener(id, new HttpEventListener() {
                @Override
                public void onHttpFinish(Boolean result, String codeForOnHttpFinish) {

                    // Spinner deactivieren
                    RnApp.startBreakActivity.hideProgressBar();

                    // Both outcomes end with an alert and leaving the screen; hideProgressBar and
                    // onBackPressedThreaded move to the main thread if the result arrives on
                    // another thread.
                    if (result) {
                        RnApp.showAlert("Bereitschaftspause wurde gelöscht");
                    } else {
                        RnApp.showAlert("Fehler beim Löschen der Bereitschaftspause");
                    }
                    RnApp.startBreakActivity.onBackPressedThreaded();
                }
            });
        }
        catch (Exception ex)
        {
            RnApp.bufferedLog.logAdd(ex);
        }
    }

    public void buttonSetBreakOnClick(View view) {

        try {
            Date d = Utilities.getDateFromDatePicker(datePicker);

            // Example: a chosen day with hour 14 and minute 30 is first set to 00:00:00 of that
            // day, then becomes 14:30:00 after the two adds.
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);

            // Stunde und Minuten löschen
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            // Jetzt die Uhrzeit aus dem TimePicker wieder hinzuaddieren
            cal.add(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            cal.add(Calendar.MINUTE, timePicker.getCurrentMinute());
            d = cal.getTime();

            Date today = new Date();
            RnApp.bufferedLog.logAdd("Break-Date: " + d.toString() + " today: " + today.toString());
            // A time at or before now sends nothing and shows no message.
            if (today.getTime() < d.getTime()) {

                showProgressBar("Bereitschaftspause wird eingestellt", "Bitte warten...");
                String id = RnApp.backgroundService.apiSendMcOffline(d.getTime(), switchOfflineSleep.isChecked());
                HttpEventManager.addHttpEventListener(id, new HttpEventListener() {
                    @Override
                    public void onHttpFinish(Boolean result, String codeForOnHttpFinish) {

                        // Spinner deactivieren
                        RnApp.startBreakActivity.hideProgressBar();

                        if (result) {
                            RnApp.showAlert("Bereitschaftspause wurde eingestellt");
                        } else {
                            RnApp.showAlert("Fehler beim Einstellen der Bereitschaftspause");
                        }
                        RnApp.startBreakActivity.onBackPressedThreaded();
                    }
                });
            }
        }
        catch (Exception ex)
        {
            RnApp.bufferedLog.logAdd(ex);
        }
    }

    /**
     * Runs the base back handling on the main thread; from other threads it posts itself to the
     * main looper through RnApp.startBreakActivity.
     */
    public void onBackPressedThreaded() {
        try {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                super.onBackPressed();
            } else {
                Handler mainHandler = new Handler(Looper.getMainLooper());

                Runnable myRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        RnApp.startBreakActivity.onBackPressedThreaded();
                    }
                };
                mainHandler.post(myRunnable);
            }
        }
        catch (Exception ex)
        {
            BufferedLog.lg.logAdd(ex);
        }
    }

    public void showProgressBar(String header, String content) {

        // A previous spinner and its timer are closed first, so only one dialog is open.
        if (progressBar != null)
        {
            RnApp.startBreakActivity.hideProgressBar();
        }

        // Shown on RnApp.context, which MyFragmentActivity.onResume sets to the resumed activity.
        progressBar = ProgressDialog.show(RnApp.context, header, content);

        // Timer um den nach 10 Sekunden zu killen
        progressTimer = new Timer();
        // The TimerTask runs on the Timer's own thread, so hideProgressBar posts the close to the
        // main thread.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run()
            {
                try
                {
                    StartBreakActivity.this.hideProgressBar();
                }
                catch (Exception innerEx)
                {
                    // Wird dann wohl schon zu sein, deswegen kein Log
                }
                return;
            }
        }, 10000);
    }

    /**
     * On the main thread it dismisses the spinner and stops its timer; from any other thread,
     * including the timer thread, it posts itself to the main looper.
     */
    public void hideProgressBar()
    {
        try {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                if (progressBar != null)
                {
                    progressBar.dismiss();
                }
                // Timer des Dialogs beenden, sonst schließt er auch einen späteren
                if (progressTimer != null)
                {
                    progressTimer.cancel();
                }
                return;
            }

            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable myRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    RnApp.startBreakActivity.hideProgressBar();
                }
            };
            mainHandler.post(myRunnable);
        }
        catch (Exception ex)
        {
            BufferedLog.lg.logAdd(ex);
        }
    }
}
