/*
 * Implements the settings tab: it loads the configuration as JSON from a background service into
 * form fields, writes changed fields back one key at a time, and sends save and settings events to
 * a server. onStart binds the views through initForm and then fills them through settingsToForm,
 * which also decides whether the other tabs are enabled or disabled, using a delayed thread. The
 * click handlers call formToSettings first, send events through sendSaveToApi only when it
 * succeeds, and then let setOfflineSettingsIfNeeded either write a fixed local configuration and
 * stop the service or start it again. A progress dialog shared by several handlers is hidden when
 * the HTTP call finishes or after ten seconds. Callbacks reach this instance through the static
 * RnApp.startTabbarActivity.startSettingsFragment reference that onCreateView sets.
 */
package de.lanvelix.pp.lebensretter.Views.StartTabs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.Api;
import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.Constants;
import de.lanvelix.pp.lebensretter.Basic.Events.global_event;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_info;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_newpos;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_save;
import de.lanvelix.pp.lebensretter.Basic.Events.mc_settings;
import de.lanvelix.pp.lebensretter.Basic.Events.selftest;
import de.lanvelix.pp.lebensretter.Basic.HttpEventListener;
import de.lanvelix.pp.lebensretter.Basic.HttpEventManager;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.Settings;
import de.lanvelix.pp.lebensretter.Basic.Sound.SoundFile;
import de.lanvelix.pp.lebensretter.Basic.Sound.SoundManager;
import de.lanvelix.pp.lebensretter.Basic.Utilities;
import de.lanvelix.pp.lebensretter.Irena.IrenaManager;
import de.lanvelix.pp.lebensretter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StartSettingsFragment extends Fragment {


    /**
     * -1 means settingsToForm has not decided yet. Once it is set to 0 or 1 it is never reset, so
     * a later call that leaves it alone (three tabs already present) starts the tab thread again
     * with the previous direction.
     */
    private int tabStatus = -1;   //1 = enable 0=disable
    /**
     * Cleared the first time the registration notice is shown, so an empty PIN triggers that alert
     * at most once per fragment instance.
     */
    private boolean showHinweis = true;




    private Button buttonSelftest;
    private Button buttonGetSettings;
    private EditText editTextPin;
    private EditText editTextUsername;
    private Switch switchAppEnabled;
    private Switch switchAlertMaxVolume;
    private EditText editTextPassword;
    private TextView textViewVersion;
    /**
     * The single progress dialog and its auto-hide timer. showProgressBar replaces both, and
     * hideProgressBar dismisses the dialog and cancels the timer.
     */
    private ProgressDialog progressBar;
    private Timer progressTimer;
    private EditText editTextAlarmSound;
    private RelativeLayout rl;
    /**
     * The last settings parsed from the service JSON, and null until the first successful read.
     * formToSettings compares each form field against it so that only changed keys are saved.
     */
    private Settings settings;
    /**
     * The sound picked in the dialog, or the one matched from the stored pushsound. While it is
     * null, formToSettings never saves pushsound.
     */
    private SoundFile currentSelected;
    /**
     * False while onStart is filling the form and true afterwards.
     */
    private boolean initDone;


    /**
     * Waits 1.5 seconds on its own thread, then enables or disables the tabs of the tab activity.
     * Any exception, including an interrupt, is swallowed.
     */
    class MyTabThread implements Runnable {


        private boolean enableTabs;  //true: enableTabs   false: disableTabs

        /**
         * The argument is cast to Boolean and unboxed into a boolean field. A non-Boolean throws
         * ClassCastException, and null throws NullPointerException when the object is built.
         */
        public MyTabThread(Object o){
           this.enableTabs = (Boolean) o;
        }


        public void run() {
            try{
                Thread.sleep(1500);

                BufferedLog.lg.logAdd("disable Tabs threaded...");
                if (enableTabs) {
                    RnApp.startTabbarActivity.enableTabs();
                } else {
                    RnApp.startTabbarActivity.disableTabs();
                }
            }catch (Exception ex){}
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Stores the activity in RnApp.fa, which initForm and the sound dialog use to look up
        // views and build dialogs.
        RnApp.fa = super.getActivity();

        ((StartTabbarActivity)super.getActivity()).startSettingsFragment=this;
        // Inflated without attaching, because the framework adds the returned view to the
        // container itself.
        rl = (RelativeLayout) inflater.inflate(R.layout.fragment_start_settings, container, false);
        return rl;
    }



    @Override
    public void onStart(){

        // Reset before anything else so the form counts as uninitialised while onStart fills it.
        initDone = false;
        RnApp.fa = super.getActivity();

        super.onStart();
        // initForm must run before settingsToForm, because settingsToForm writes into the view
        // fields that initForm looks up through the activity.
        initForm();
        settingsToForm();
        // An empty PIN after filling means no PIN is stored or no settings were loaded, so the
        // registration notice is shown, but only once.
        if(this.editTextPin.getText().length()==0 && showHinweis){
            showHinweis = false;
            RnApp.showAlert("Die Nutzung der Notfallhelfer-APP setzt die Registrierung, sowie eine vorherige Unterweisung voraus, bei der die Vergabe der erforderlichen Zugangsdaten erfolgt.\n Details unter: www.notfallhelfer.example");
        }
        initDone = true;
    }


    public  void initForm(){
        RnApp.bufferedLog.logAdd("initForm");
        editTextPin = (EditText) RnApp.fa.findViewById(R.id.editTextPin);
        editTextUsername = (EditText) RnApp.fa.findViewById(R.id.editTextUsername);
        editTextPassword = (EditText) RnApp.fa.findViewById (R.id.editTextPassword);
        editTextAlarmSound = (EditText) RnApp.fa.findViewById(R.id.editTextAlarmSound);
        switchAppEnabled = (Switch) RnApp.fa.findViewById(R.id.switchAppEnabled);
        textViewVersion = (TextView) RnApp.fa.findViewById(R.id.textViewVersion);
        buttonGetSettings = (Button) RnApp.fa.findViewById(R.id.buttonGetSettings);
        buttonSelftest = (Button) RnApp.fa.findViewById(R.id.buttonSelftest);
        switchAlertMaxVolume = (Switch) RnApp.fa.findViewById(R.id.switchAlertMaxVolume);
    }



    /**
     * Reads the settings JSON from the service and parses it into this.settings. It decides
     * tabStatus, copies the values into the views, shows or hides the developer and self-test
     * buttons, and finally starts MyTabThread when a tab decision exists.
     */
    public void settingsToForm() {
        try {
            String jsonConfig=null;

            Gson gson = new Gson();

            // If no service is bound, this.settings keeps whatever it held before, so the form
            // shows stale values rather than blanks.
            if (RnApp.backgroundService != null) {
                jsonConfig = RnApp.backgroundService.settingsGetJson();

                if (jsonConfig != null) {
                    RnApp.bufferedLog.logAdd("settingsToForm: settings received");
                    this.settings = gson.fromJson(jsonConfig, Settings.class);
                }
            }

            // Tabs are disabled when any of these holds: no service, no JSON, auth false, or
            // offline. The conditions are checked left to right, so getAuth is only reached after
            // a JSON string was parsed. For example, online with auth true sets tabStatus to 1
            // when there are two tabs.
            if (RnApp.backgroundService == null || jsonConfig == null || !this.settings.getAuth() || Utilities.isOnline(RnApp.context)==false) {
                RnApp.bufferedLog.logAdd("Disable Tabs " + (jsonConfig != null) + " auth: " + (this.settings != null ? this.settings.getAuth() : null) + " online " + Utilities.isOnline(RnApp.context));
                this.tabStatus = 0;
            } else {
                // A tab count of exactly three is treated as already enabled, so tabStatus stays
                // as it was.
                if (RnApp.startTabbarActivity.mTabLayout.getTabCount() != 3){
                    RnApp.bufferedLog.logAdd("Enable Tabs");
                    this.tabStatus = 1;
                }
            }

            if (this.settings != null) {
                this.editTextPin.setText(this.settings.getPin());


                // The username field shows the prefix character followed by the name, and
                // formToSettings splits it apart again. A null username concatenates as the text
                // "null", which formToSettings logs when it reads the field back.
                String usernameField = "";
                if (this.settings.getUsername_prefix() != null){
                    usernameField = this.settings.getUsername_prefix();
                }

                if (this.settings.getUsername() == null) {
                    RnApp.bufferedLog.logAdd("settingsToForm Username null");
                }
                usernameField = usernameField + this.settings.getUsername();
                this.editTextUsername.setText(usernameField);
                this.editTextPassword.setText(this.settings.getPassword());

                // The sound lookup swallows every failure, so an unknown or missing pushsound
                // leaves the sound field and currentSelected unchanged.
                IrenaManager im = gson.fromJson(RnApp.backgroundService.irenaManagerGetJson(), IrenaManager.class);

                SoundFile sf = null;
                try {
                    sf = im.getSoundFileBySystemName(this.settings.getPushsound());
                } catch (Exception ex) {
                }

                if (sf != null) {
                    currentSelected = sf;
                    editTextAlarmSound.setText(sf.getVisibleName());
                }

                // Both switch values are Boolean objects (formToSettings checks them against null)
                // that are unboxed here. A null value throws, which the outer catch logs, and the
                // remaining fields are left unfilled.
                this.switchAppEnabled.setChecked(this.settings.getApp_active());

                this.switchAlertMaxVolume.setChecked(this.settings.getAlert_max_volume());

                this.textViewVersion.setText("Version: " + Constants.Version);

                // The button that pulls settings from the server is shown only to developers, and
                // the self-test button only when the settings allow it.
                if (this.settings.getIsdeveloper()){
                    this.buttonGetSettings.setVisibility(View.VISIBLE);
                }else{
                    this.buttonGetSettings.setVisibility(View.INVISIBLE);
                }

                if (this.settings.getSelftest_allow()){
                    this.buttonSelftest.setVisibility(View.VISIBLE);
                }else{
                    this.buttonSelftest.setVisibility(View.INVISIBLE);
                }





            } else {
                // Without any settings both optional buttons stay hidden.
                this.buttonSelftest.setVisibility(View.INVISIBLE);
                this.buttonGetSettings.setVisibility(View.INVISIBLE);
            }

            // A new tab thread is started on every call once a decision exists, including repeated
            // calls from refresh and formToSettings.
            if (this.tabStatus != -1) {
                Boolean showTab=false;
                if (this.tabStatus == 1){
                    showTab = true;
                }
                Runnable r = new MyTabThread(showTab);
                new Thread(r).start();
            }
        }
        catch (Exception ex) {
            // Any exception is only logged, so the form may be partly filled at this point.
            RnApp.bufferedLog.logAdd(ex);
        }
    }

    /**
     * Returns true only when the PIN has four characters and every save call succeeded. Each field
     * is compared with this.settings and saved only if it differs or was null. The device ID is
     * then always saved, and the form is reloaded.
     */
    public Boolean formToSettings(){
        try {
            Boolean error=false;

            // The settings are fetched once if they were never loaded. If the service returns no
            // JSON, this.settings stays null and the first comparison below throws, which is
            // caught and gives false.
            if(this.settings == null){
                //Einmalig Settings holen
                String jsonConfig;

                Gson gson = new Gson();

                jsonConfig = RnApp.backgroundService.settingsGetJson();

                if (jsonConfig != null) {
                    RnApp.bufferedLog.logAdd("settingsToForm: settings received");
                    this.settings = gson.fromJson(jsonConfig, Settings.class);
                }
            }


            // Only the character count is checked here. For example, "12ab" passes this test.
            if(this.editTextPin.getText().toString().length() != 4){
                RnApp.showAlert("Der Pin muss 4 Ziffern haben");
                error=true;
            }else{
                try {

                    String username = this.editTextUsername.getText().toString();
                    if (username.equals("null")) {
                        RnApp.bufferedLog.logAdd("formToSettings Username null");

                    }
                    String username_prefix = "";
                    // One leading marker character is split off as the prefix. For example, "+max"
                    // gives prefix "+" and username "max", while "max" gives prefix "" and
                    // username "max".
                    if (username.startsWith("+") || username.startsWith("-") || username.startsWith("#") || username.startsWith("!")){
                        username_prefix = username.substring(0,1);
                        username = username.substring(1);
                    }

                    //WENN es einen VORHERIGEN Wert gibt UND sich der Wert geändert hat
                    //ODer es gab vorher keinen Wert
                    if(this.settings.getUsername()==null || !this.settings.getUsername().equals(username)){
                        // Each settingsSave writes a single key, so a failure part-way leaves the
                        // earlier keys saved and makes the method return false.
                        RnApp.backgroundService.settingsSave("username",username);
                    }

                    if(this.settings.getUsername_prefix()==null || !this.settings.getUsername_prefix().equals(username_prefix)){
                        RnApp.backgroundService.settingsSave("username_prefix",username_prefix);
                    }
                    if (this.settings.getPin()==null || !this.settings.getPin().equals(this.editTextPin.getText().toString())){
                        RnApp.backgroundService.settingsSave("pin",this.editTextPin.getText().toString());
                    }
                    if (this.settings.getPassword()==null || !this.settings.getPassword().equals(this.editTextPassword.getText().toString())){
                        RnApp.backgroundService.settingsSave("password",this.editTextPassword.getText().toString());
                    }

                    // pushsound is written only after a sound has been chosen or matched, and only
                    // if its system name differs from the stored one.
                    if (this.currentSelected != null && ( this.settings.getPushsound()==null || !this.settings.getPushsound().equals(this.currentSelected.getSystemName()))){
                        RnApp.backgroundService.settingsSave("pushsound",this.currentSelected.getSystemName());
                    }

                    // Comparing Boolean with boolean unboxes the stored value, so this compares
                    // values rather than object identity.
                    if (this.settings.getApp_active()== null || this.settings.getApp_active() != this.switchAppEnabled.isChecked()){
                        RnApp.backgroundService.settingsSaveBoolean("app_active",this.switchAppEnabled.isChecked());
                    }
                    if (this.settings.getAlert_max_volume()== null || this.settings.getAlert_max_volume() != this.switchAlertMaxVolume.isChecked()){
                        RnApp.backgroundService.settingsSaveBoolean("alert_max_volume",this.switchAlertMaxVolume.isChecked());
                    }

                    // The ANDROID_ID from the platform settings is saved on every successful
                    // validation, whether or not it changed.
                    String deviceId = android.provider.Settings.Secure.getString(RnApp.context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
                    RnApp.backgroundService.settingsSave("valid_device_identifier",deviceId);

                    // Reloading re-reads the saved JSON into this.settings and re-evaluates the
                    // tabs, so setOfflineSettingsIfNeeded sees the value the switch just stored.
                    settingsToForm();

                }catch (Exception ex){
                    RnApp.bufferedLog.logAdd(ex);
                    error=true;
                }
            }
            return !error;

    } catch (Exception ex) {
        RnApp.bufferedLog.logAdd(ex);
        return false;
        }
    }


    /**
     * Builds the event list mc_newpos, then mc_save (only for the save button), then mc_settings
     * and mc_info. It sends them with the Api's unsent events through the request variant that
     * ignores auth. Only the save button shows a progress dialog, but the callback hides the
     * dialog in both cases.
     */
    private void sendSaveToApi(Boolean senderSwitch)  {
        try{
            Api apiObj = new Api(true);
            ArrayList<global_event> events = new ArrayList<global_event>();
            events.add(new mc_newpos());
            if(!senderSwitch){
             events.add(new mc_save());
            }
            events.add(new mc_settings());
            events.add(new mc_info());


            Gson gson = new Gson();
                if (!senderSwitch){
                    showProgressBar("Einstellungen werden gespeichert","Bitte warten...");
                }
                // The first argument is the backlog of unsent events held by Api, and the second
                // is the new event list. The listener hides the dialog whether or not the call
                // succeeded.
                HttpEventManager.sendRequestIgnoreAuth(gson.toJson(apiObj.getUnsentEvents()), gson.toJson(events), new HttpEventListener() {
                    @Override
                    public void onHttpFinish(Boolean success, String result) {
                        RnApp.startTabbarActivity.startSettingsFragment.hideProgressBar();
                    }
                });
        } catch (Exception ex) {
            RnApp.bufferedLog.logAdd(ex);
        }
    }




    /**
     * setOfflineSettingsIfNeeded runs even when validation failed, and then it acts on the last
     * loaded settings.
     */
    public void buttonSaveOnClick(View v){
        if(formToSettings()){
            sendSaveToApi(false);
        }
        setOfflineSettingsIfNeeded();
    }


    /**
     * When the loaded settings mark the app inactive, it writes a fixed named configuration key by
     * key, stops all service work and shows an alert. In every other case, including when no
     * settings are loaded, it asks the service to start everything.
     */
    public void setOfflineSettingsIfNeeded(){
        try {
            if (this.settings != null && !this.settings.getApp_active()) {
                RnApp.backgroundService.settingsSave("settingsname","localOfflineSettings");
                RnApp.backgroundService.settingsSaveBoolean("timer_on",true);
                RnApp.backgroundService.settingsSave("timer_action_minutes","0");
                RnApp.backgroundService.settingsSave("timer_end_after_minutes","0");
                RnApp.backgroundService.settingsSave("timer_action","nop");
                RnApp.backgroundService.settingsSave("gps_region_min_seconds","60");
                RnApp.backgroundService.settingsSave("gps_region_based_action","nop");
                RnApp.backgroundService.settingsSaveBoolean("gps_region_based_on",false);
                RnApp.backgroundService.settingsSave("gps_ondemand_action","df,sp");
                RnApp.backgroundService.settingsSave("gps_accuracy","66");
                RnApp.backgroundService.settingsSave("gps_max_tries","50");
                RnApp.backgroundService.settingsSave("gps_skip_tries","3");
                RnApp.backgroundService.settingsSave("gps_max_tries_action","sp");
                RnApp.backgroundService.settingsSave("gps_stop_seconds","30");
                RnApp.backgroundService.settingsSave("pos_diff_max_meter","75");
                RnApp.backgroundService.settingsSave("pos_diff_nomove_meter","45");
                RnApp.backgroundService.settingsSave("pos_diff_nearer_meter","30");
                RnApp.backgroundService.settingsSave("pos_diff_action","np");
                RnApp.backgroundService.settingsSave("onpush_action","np");
                RnApp.backgroundService.settingsSave("intervall_minutes","3600");
                RnApp.backgroundService.settingsSave("intervall_action","nop");
                RnApp.backgroundService.settingsSave("oncasestart_action","nop");
                RnApp.backgroundService.settingsSave("onappfocus_action","mi");
                RnApp.backgroundService.settingsSave("onhttperror_action","nop");
                RnApp.backgroundService.settingsSave("httperrormax","1");
                RnApp.backgroundService.settingsSave("offline_prerun_minutes","30");
                RnApp.backgroundService.settingsSaveBoolean("selftest_allow",false);
                RnApp.bufferedLog.logAdd("App inactive, stop everything");
                // The service is stopped only after every offline key has been written, and an
                // exception before this point skips the stop.
                RnApp.backgroundService.stopEverything();
                RnApp.showAlert("App ist inaktiv");
            }else {
                RnApp.backgroundService.startEverything();
            }
        }catch (Exception ex){
             RnApp.bufferedLog.logAdd(ex);
        }
    }


    /**
     * Queues a single selftest event with the unsent backlog and sends it through the normal,
     * authenticated request path, with the progress dialog hidden on completion.
     */
    public void buttonSelftestOnclick(View v){
        try{
            Api apiObj = new Api(true);
            ArrayList<global_event> events = new ArrayList<global_event>();
            events.add(new selftest());
            showProgressBar("Selbsttest wird ausgelöst","Bitte warten...");
            Gson gson = new Gson();
            HttpEventManager.sendRequest(gson.toJson(apiObj.getUnsentEvents()), gson.toJson(events), new HttpEventListener() {
                @Override
                public void onHttpFinish(Boolean success, String result) {
                    RnApp.startTabbarActivity.startSettingsFragment.hideProgressBar();
                }
            });
        } catch (Exception ex) {
            RnApp.bufferedLog.logAdd(ex);
        }
    }

    /**
     * Switch handlers pass true, so no mc_save event is sent and no progress dialog is shown.
     */
    public void switchAppEnabledOnClick(View v){
        if(formToSettings()){
            sendSaveToApi(true);
            if (!this.switchAppEnabled.isChecked() ) {
                RnApp.showAlert("App ist inaktiv");
            }
        }
        setOfflineSettingsIfNeeded();
    }

    public void switchAlertMaxVolumeOnClick(View v){
        if(formToSettings()){
            sendSaveToApi(true);
        }
        setOfflineSettingsIfNeeded();
    }

    /**
     * logSend returns a request id, and the listener registered under that id hides the dialog and
     * reports success or failure.
     */
    public void buttonSendLogOnclick(View v){
        try {
            showProgressBar("Logs werden gesendet", "Bitte warten...");
            String id = RnApp.bufferedLog.logSend();
            HttpEventManager.addHttpEventListener(id, new HttpEventListener() {
                @Override
                public void onHttpFinish(Boolean success, String jsonResponse) {
                    RnApp.startTabbarActivity.startSettingsFragment.hideProgressBar();
                    if (success) {
                        RnApp.showAlert("Die Logs wurden erfolgreich gesendet");
                    } else {
                        RnApp.showAlert("Fehler bei der Übertragung der Logs");
                    }
                }
            });
        }catch(Exception ex){
         BufferedLog.lg.logAdd(ex);
         // If sending fails at once, the dialog is hidden here, because no listener will fire.
         RnApp.startTabbarActivity.startSettingsFragment.hideProgressBar();
        }
    }

    public void buttonGetSettingsOnclick(View v){
        try {
         // The call is delegated entirely to the service, and this handler updates nothing in the
         // form itself.
         RnApp.backgroundService.apiGetSettings();
        } catch (Exception ex) {
        RnApp.bufferedLog.logAdd(ex);
        }
    }

    /**
     * Builds the sound names from the IrenaManager JSON and shows them as a single-choice list
     * with nothing preselected (-1). Tapping an item previews the sound, and OK stores the choice
     * and saves it the same way the switches do.
     */
    public void pushSoundSelectOnclick(View v){
        try {
            Gson gson = new Gson();

            IrenaManager im = gson.fromJson(RnApp.backgroundService.irenaManagerGetJson(), IrenaManager.class);
            final List<SoundFile> soundFileList = im.getSoundFiles();

            CharSequence[] items = new CharSequence[soundFileList.size()];
            int i = 0;
            for (SoundFile file : soundFileList) {
                items[i] = file.getVisibleName();
                i++;
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(RnApp.fa);
            builder.setTitle("Alarmierungston");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        ListView lw = ((AlertDialog) dialog).getListView();
                        // With nothing checked, getCheckedItemPosition returns -1, get(-1) throws,
                        // and the catch logs it, so OK without a choice changes nothing.
                        SoundFile sf = soundFileList.get(lw.getCheckedItemPosition());
                        editTextAlarmSound.setText(sf.getVisibleName());
                        currentSelected = sf;
                        if(RnApp.startTabbarActivity.startSettingsFragment.formToSettings()){
                            RnApp.startTabbarActivity.startSettingsFragment.sendSaveToApi(true);
                        }
                    }catch (Exception ex) {
                        RnApp.bufferedLog.logAdd(ex);
                    }
                }
            });
            final Context con = this.getContext();

            // The volume flag is captured when the dialog opens, so the previews follow the stored
            // setting, not an unsaved switch change.
            final Boolean maxVolume = this.settings.getAlert_max_volume();

            builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try{
                        // Any running preview is stopped first, with a short pause, so that two
                        // sounds never overlap.
                        SoundManager.stopAll();
                        Thread.sleep(200);
                        BufferedLog.lg.logAdd(soundFileList.get(which).getSystemName());
                        SoundManager.playSound(soundFileList.get(which),con,maxVolume);
                    } catch (Exception ex) {
                        RnApp.bufferedLog.logAdd(ex);
                    }
                }
            });

            AlertDialog alert = builder.create();
            alert.show();

        } catch (RemoteException ex) {
            RnApp.bufferedLog.logAdd(ex);
        }
    }

    /**
     * Runs settingsToForm directly on the main thread. Called from any other thread, it posts
     * itself to the main looper, where the check then passes.
     */
    public void refresh(){
        try {
            if (Looper.getMainLooper().getThread() ==  Thread.currentThread()) {
                settingsToForm();
            }
            else {
                // Wir sind nicht im MainThread, deshalb für diesen eine Methode schicken
                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RnApp.startTabbarActivity.startSettingsFragment.refresh();
                        }catch (Exception ex){
                            BufferedLog.lg.logAdd(ex);
                        }

                    }
                };
                mainHandler.post(myRunnable);

            }
        }catch(Exception ex){
            BufferedLog.lg.logAdd(ex);
        }
    }


    /**
     * Hides any earlier dialog first. It then shows a new ProgressDialog on RnApp.context and
     * starts a new Timer that hides it after 10000 ms.
     */
    public void showProgressBar(String title,String description){
        //immer erstmal reset machen, falls es noch eine Progressbar gab
        if(this.progressBar != null){
            RnApp.startTabbarActivity.startSettingsFragment.hideProgressBar();
        }

        // The timer task runs on the Timer's own thread, which is why hideProgressBar re-posts
        // itself to the main thread.
        this.progressBar = ProgressDialog.show(RnApp.context, title, description);
        this.progressTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    RnApp.startTabbarActivity.startSettingsFragment.hideProgressBar();
                } catch (Exception ex) {
                }
            }
        };

        // Nach 10 Sekunden ausblenden
        this.progressTimer.schedule(task, 10000);

    }

    /**
     * Dismisses the dialog and cancels the timer on the main thread, and posts itself there when
     * called from another thread. Cancelling matters because an old timer would otherwise close a
     * dialog shown later. The fields are not cleared, so a later call dismisses the same dialog
     * again.
     */
    public void hideProgressBar(){
        try {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                if(this.progressBar != null){
                    this.progressBar.dismiss();
                }
                // Timer des Dialogs beenden, sonst schließt er auch einen späteren
                if(this.progressTimer != null){
                    this.progressTimer.cancel();
                }
            } else {
                // Wir sind nicht im MainThread, deshalb für diesen eine Methode schicken
                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        RnApp.startTabbarActivity.startSettingsFragment.hideProgressBar();
                    }
                };
                // The posted runnable goes through the static fragment reference, so it acts on
                // whichever instance is registered when it runs.
                mainHandler.post(myRunnable);
            }
        }catch (Exception ex){
            BufferedLog.lg.logAdd(ex);
        }
    }
}
