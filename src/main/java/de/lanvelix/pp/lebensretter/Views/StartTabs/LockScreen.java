/*
 * Shows a PIN screen that the code leaves only in onOk. That happens when the typed PIN matches
 * the PIN in the background service's settings, or as soon as that PIN is null or empty. The
 * settings come from RnApp.backgroundService as JSON and are parsed with Gson in checkInput, in
 * onStart, in the text watcher and in BackgroundServiceWorking. BackgroundServiceWorking does its
 * PIN check only once the onStart spinner exists. It also finds the service binding, or asks
 * RnApp.context to bind it through RnApp.connection.
 */
package de.lanvelix.pp.lebensretter.Views.StartTabs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.BackgroundService.BackgroundService;
import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.Constants;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.Settings;
import de.lanvelix.pp.lebensretter.R;

import java.util.Date;

public class LockScreen extends Activity {

    /**
     * Assigned in onStart, so it is still null while onCreate runs checkInput;
     * BackgroundServiceWorking checks for null before hiding it.
     */
    Button buttonStartService;
    /**
     * Created in onStart. BackgroundServiceWorking cancels it once the service is found, and it
     * checks for an empty PIN only while this field is non-null. The field is not reset after
     * cancel, so later calls repeat that check.
     */
    public ProgressDialog progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);

        // Stimmt der PIN wird diese Activity verlassen
        RnApp.isLockScreenOnTop = true;
        // Off-thread calls to onOk repost through this reference, and onDestroy clears it.
        RnApp.lockScreen = this;

        // Must be set before the service check, because both the bind call and the onStart dialog
        // use RnApp.context.
        RnApp.context = this;
        // Runs on the UI thread before progressBar exists, so this call checks the binding once
        // and binds if it is missing, without the PIN check.
        if (BackgroundServiceWorking()) {
            BufferedLog.lg.logAdd("**** LockScreen::onCreate: Backgroundworker Test in onStart");
        }

        // Hier gehen wir gleich ohne anzeigen des Lockscreens zurück wenn keine Pin eingestellt ist
        checkInput();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shown on RnApp.context, which onCreate set to this activity; the service check cancels
        // it.
        progressBar = ProgressDialog.show(RnApp.context, "App wird gestartet", "Bitte warten...");

        try {
            // Schedules delayed taps on the empty PIN field so the soft keyboard comes up.
            showKeyboard();
            buttonStartService = (Button) findViewById(R.id.buttonStartService);
            buttonStartService.setText("Mobile Retter Service starten");
            // Made visible again by checkInput or the text watcher only when the service is not
            // bound.
            buttonStartService.setVisibility(View.INVISIBLE);

            // Now that the spinner exists, a bound service lets this call cancel it and call onOk
            // for an empty PIN, before the check below runs again.
            if (!BackgroundServiceWorking()) {
                BufferedLog.lg.logAdd("**** LockScreen::onStart: Backgroundworker Test in onStart");
            }
        } catch (Exception ex) {
            BufferedLog.lg.logAdd("**** LockScreen::onStart: error: ", ex);
        }

        // Hier gehen wir gleich zurück wenn PIN leer ist
        try {
            Gson gson = new Gson();
            if (BackgroundServiceWorking()) {
                BufferedLog.lg.logAdd("**** LockScreen::onCreate: RnApp.backgroundService != null");
                String settingsAsJson = RnApp.backgroundService.settingsGetJson();
                Settings settings = gson.fromJson(settingsAsJson, Settings.class);
                // Null and empty both mean no PIN; null is tested first so length() is only called
                // on a string.
                if (settings.getPin() == null)
                {
                    onOk();
                }
                else if (settings.getPin().length() == 0) {
                    onOk();
                }
            }
        } catch (Exception ex) {
            RnApp.bufferedLog.logAdd(ex);
        }
    }

    @Override
    public void onResume() {
        // Points RnApp.context back at the lock screen whenever it becomes visible again.
        RnApp.setContext(this);
        if (!BackgroundServiceWorking()) {
            BufferedLog.lg.logAdd("**** LockScreen::onResume: Backgroundworker Test in onStart, Service Dead.");
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Kein Verweis mehr auf den beendeten LockScreen
        if (RnApp.lockScreen == this) {
            RnApp.lockScreen = null;
        }
        super.onDestroy();
    }

    /**
     * Leaves the lock screen after a correct or missing PIN. It can be called from any thread; off
     * the main thread it posts the call to the main looper and returns at once.
     */
    public void onOk() {

        try {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                // Keine Tastatur mehr
                hideKeyboard();

                RnApp.setIsResumeLocked(true);

                // Letzten Lock setzen
                RnApp.setLastLock(new Date());

                // ON TOP FALSE
                RnApp.isLockScreenOnTop = false;
                // ein Back-Druck reicht nicht
                super.onBackPressed();
                // Goes straight to the base class's back handling, because the override below
                // swallows the key.
                super.onBackPressed();
            } else {
                BufferedLog.lg.logAdd("**** LockScreen::onOk: start not in ui thread -");

                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread against whichever lock screen RnApp holds at
                        // that moment, which then takes the first branch.
                        RnApp.lockScreen.onOk();
                    }
                };
                mainHandler.post(myRunnable);

                BufferedLog.lg.logAdd("**** LockScreen::onOk: exit if branch where - not in ui thread -");
            }
        } catch (Exception ex) {
            BufferedLog.lg.logAdd("**** LockScreen::onOk: error: ", ex);
            BufferedLog.lg.logAdd(ex);
        }
    }

    @Override
    public void onBackPressed() {
        // Zurück ist gesperrt, verlassen nur über onOk
    }

    public void hideKeyboard() {
        // The PIN field's window token identifies the window whose keyboard is hidden.
        EditText myEditText = (EditText) findViewById(R.id.editTextPinInsert);
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(myEditText.getWindowToken(), 0);
    }

    /**
     * Schedules ten taps at delays of (i*10)^2 ms for i from 1 to 10, i.e. 100, 400, 900 ms and so
     * on up to 10000 ms. A tap fires only while the PIN field is empty, so once typing starts the
     * remaining taps do nothing until the field is cleared again.
     */
    public void showKeyboard() {
        for (int idxPop=1 ; idxPop <= 10; ++idxPop) {
            int delay = idxPop * 10;
            delay = delay * delay; // Je Ausführung verlangsamen

            // Wenn die Tastatur nicht angezeit wird nochmal einen Touch auf das Feld auslösen
            try {
                // new Handler() uses the calling thread's looper, here the main thread from
                // onStart; if creating it fails, the loop stops scheduling further taps.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            final EditText yourEditText = (EditText) findViewById(R.id.editTextPinInsert);
                            final String insertPin = yourEditText.getText().toString();
                            if (insertPin.length() == 0) {
                                // A synthetic down and up at (0,0) acts like tapping the field,
                                // which gives it focus.
                                yourEditText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                                yourEditText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                            }
                        } catch (Exception ex) {
                            RnApp.bufferedLog.logAdd(ex);
                        }

                    }
                }, delay);
            }
            catch (Exception ex)
            {
                RnApp.bufferedLog.logAdd(ex);
                break;
            }
        }
    }

    /**
     * Takes a View like a click handler. It starts BackgroundService with the extra startService
     * set to true, shows a notice and hides the button again.
     */
    public void buttonStartService(View v) {
        // Service neu starten
        Intent serviceIntent = new Intent(this, BackgroundService.class);
        serviceIntent.putExtra("startService", true);
        this.startService(serviceIntent);

        try {
            RnApp.showAlert("Der Mobile Retter Service wurde erneut gestartet");
        } catch (Exception ex) {
            BufferedLog.lg.logAdd(ex);
        }
        buttonStartService.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads the stored PIN once and adds a watcher to the PIN field that compares every change
     * with it. When the service is missing or reading the settings fails, pin stays empty, and the
     * watcher re-reads the settings on every change instead.
     */
    public void checkInput() {
        Gson gson = new Gson();
        final String pin;
        String pinTemp = "";

        try {
            if (BackgroundServiceWorking()) {
                BufferedLog.lg.logAdd("**** LockScreen::checkInput: RnApp.backgroundService != null");
                String settingsAsJson = RnApp.backgroundService.settingsGetJson();
                Settings settings = gson.fromJson(settingsAsJson, Settings.class);
                // The PIN read here is fixed for the watcher's lifetime; later settings are only
                // consulted through the re-read branch used when this value is empty.
                pinTemp = settings.getPin();

                if (pinTemp.length() == 0) {
                    onOk();
                }
            }
            else {
                buttonStartService.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            RnApp.bufferedLog.logAdd(ex);
        }

        // The anonymous watcher needs a final copy of the value.
        pin = pinTemp;

        final EditText editText =  (EditText) findViewById(R.id.editTextPinInsert);
        editText.addTextChangedListener(new TextWatcher() {
            Integer exceptionCountService = 0;

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                String insertPin = "";
                try {
                    // Reads the whole field rather than only the changed characters.
                    insertPin = editText.getText().toString();
                } catch (Exception ex) {
                    BufferedLog.lg.logAdd(ex);
                }

                // Wenn Pin übereinstimmt oder keiner eingestellt ist
                if (insertPin.equals(pin) || pin.length() == 0)
                {
                    if (pin.length() != 0) {
                        if (insertPin.equals(pin)) {
                            onOk();
                        }
                    } else {
                        Gson gson = new Gson();
                        try {
                            if (BackgroundServiceWorking()) {
                                String settingsAsJson = RnApp.backgroundService.settingsGetJson();
                                Settings settings = gson.fromJson(settingsAsJson, Settings.class);
                                // Covers the case where the service was bound only after
                                // checkInput ran.
                                if (insertPin.equals(settings.getPin()) || settings.getPin().length() == 0) {
                                    onOk();
                                }
                            }
                            else
                            {
                                buttonStartService.setVisibility(View.VISIBLE);
                            }
                        }
                        catch (DeadObjectException ex2)
                        {
                            // DeadObjectException means the service's process is gone; the app
                            // shows a hint and ends its own process after a 5 ms pause.
                            Toast.makeText(RnApp.context, "Android system error: Bitte App restarten!",Toast.LENGTH_LONG).show();
                            try {
                                Thread.sleep(5);
                            } catch (InterruptedException inex) {
                                // NoThing
                            }
                            System.exit(0);
                        }
                        catch (Exception ex) {
                            // Other failures are only logged; the service check that follows
                            // rebinds if the binding is gone.
                            BufferedLog.lg.logAdd("**** LockScreen::onTextChanged: error: ", ex);

                            // Session-Wiederherstellung
                            BackgroundServiceWorking();
                        }
                    }
                }

                // Pin Feld löschen ab 4 Zeichen
                if (insertPin.length() >= 4) {
                    // Runs after the match check, so a four-character entry is compared before the
                    // field is wiped. setText("") fires this listener again with an empty field,
                    // which matches only when the PIN is empty.
                    editText.setText("");
                }
            }
        });
    }

    /**
     * Returns whether RnApp.backgroundService is set. Off the main thread it checks up to 41
     * times, 20 ms apart (about 820 ms); on the main thread it checks once. On success it cancels
     * the spinner, hides the restart button and, when a spinner existed, leaves for an empty PIN.
     * On failure it starts a bind with BIND_AUTO_CREATE and returns false.
     */
    private Boolean BackgroundServiceWorking() {

        // Service Alive
        Boolean serviceOK = false;

        for(int i=0; i<=40; ++i) {
            if (RnApp.backgroundService != null) {

                // Spinner killen
                try {
                    if (progressBar != null) {
                        progressBar.cancel();

                        Gson gson = new Gson();
                        String settingsAsJson = RnApp.backgroundService.settingsGetJson();
                        Settings settings = gson.fromJson(settingsAsJson, Settings.class);
                        if (settings.getPin() == null) {
                            onOk();
                        } else if (settings.getPin().length() == 0) {
                            onOk();
                        }
                    }
                } catch (Exception ex2) {
                    BufferedLog.lg.logAdd("RnApp::AdditionServiceConnection there is no spinner to deactivate or context is wrong");
                }

                try {
                    if (buttonStartService != null) {
                        buttonStartService.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception ex2) {
                    BufferedLog.lg.logAdd("RnApp::AdditionServiceConnection button start service cannot set invisible (is undefined)");
                }

                serviceOK = true;
                break;
            }
            // Im UI-Thread kommt die Verbindung erst nach dem Warten an: nicht warten
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                BufferedLog.lg.logAdd("**** Lockscreen::BackgroundServiceWorking: Thread.Sleep Error ",ex);
            }
        }

        if (!serviceOK) {
            BufferedLog.lg.logAdd("**** Lockscreen::BackgroundServiceWorking: NO SERVICE!!");

            // reconnect wenn nötig
            String thePackage = Constants.packageNameSpace;
            String theClass = BackgroundService.class.getName();
            Intent intent = new Intent();
            // An explicit component built from Constants.packageNameSpace and the service class
            // name, so the intent targets BackgroundService directly.
            intent.setClassName(thePackage, theClass);

            BufferedLog.lg.logAdd("**** Lockscreen::BackgroundServiceWorking Call bindService");
            try {
                // bindService returns at once; this method does not wait for RnApp.connection to
                // report the connection.
                RnApp.context.bindService(intent, RnApp.connection, BIND_AUTO_CREATE);

            } catch (Exception ex2) {
                BufferedLog.lg.logAdd(ex2);
            }

            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                BufferedLog.lg.logAdd("**** Lockscreen::BackgroundServiceWorking: Thread.Sleep Error ",ex);
            }

            serviceOK = false;
        }

        return serviceOK;
    }

}
