package de.lanvelix.pp.lebensretter.Views.StartTabs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.BackgroundService.Alarm;
import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.Constants;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.Settings;
import de.lanvelix.pp.lebensretter.Basic.Utilities;
import de.lanvelix.pp.lebensretter.Irena.IrenaManager;
import de.lanvelix.pp.lebensretter.R;
import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationTabbarActivity;

public class StartStandbyFragment extends Fragment {

    private TextView textViewLastOnline;
    private TextView textViewStreetName;
    private RelativeLayout rl;
    private Button buttonRefresh;
    private Button buttonBreak;
    private ImageView imageView;
    private Button buttonOperation;

    /**
     * Methode wird zu Beginn aufgerufen um das Layout des Fragments zu inflaten
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        RnApp.fa = super.getActivity();
        ((StartTabbarActivity)super.getActivity()).startStandbyFragment  = this;
        this.rl = (RelativeLayout) inflater.inflate(R.layout.fragment_start_standby, container,false);
       return rl;
    }

    @Override
    public void onStart() {
        RnApp.fa = super.getActivity();
        super.onStart();
        this.init();
        this.refresh();
        RnApp.bufferedLog.logAdd("startStandby  onStart");
    }

    public void init() {
        textViewLastOnline =   (TextView) RnApp.fa.findViewById(R.id.textViewLastOnline);
        textViewStreetName = (TextView) RnApp.fa.findViewById(R.id.textViewStreetName);
        buttonRefresh =   (Button) RnApp.fa.findViewById(R.id.buttonRefresh);
        buttonBreak =   (Button) RnApp.fa.findViewById(R.id.buttonBreak);
        buttonOperation =   (Button) RnApp.fa.findViewById(R.id.buttonOperation);

        imageView = (ImageView) RnApp.fa.findViewById(R.id.imageView);
        if (Constants.Flavor == Constants.FlavorName.LuebeckRettet) {
            imageView.setImageResource(R.drawable.luebeck_logo);
        }
    }


        /**
         * Ankzeige und interaktive Elemente in der Activity/Fragment updaten. Alle Inhalte werden refresht
         */
    public void refresh() {
        try {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                try {
                    String json = "";
                    Gson gson = new Gson();
                    if (RnApp.backgroundService != null) {
                        json = RnApp.backgroundService.irenaManagerGetJson();
                    }
                    if (json.length() > 0) {
                        IrenaManager im = gson.fromJson(json, IrenaManager.class);
                        Settings settings = gson.fromJson(RnApp.backgroundService.settingsGetJson(), Settings.class);

                        if (settings.getUsername().length() <= 0 || settings.getUsername().length() <= 0 || !settings.getAuth() || !Utilities.isOnline(RnApp.context)) {  // nicht eingeloggt oder offline
                            try {
                                if (RnApp.startTabbarActivity.mTabLayout.getTabCount() > 1) { // nicht wenn Bewegungsakte aktiv ist oder Fragment Settings aktiv ist.
                                    TabLayout.Tab tab = RnApp.startTabbarActivity.mTabLayout.getTabAt(2);
                                    if (tab != null && ! tab.isSelected()) {
                                        RnApp.bufferedLog.logAdd("goto settings");
                                        RnApp.startTabbarActivity.mTabLayout.getTabAt(2).select();
                                    }
                                }
                            } catch (Exception ex) {
                                try {
                                    BufferedLog.lg.logAdd(ex);
                                } catch (Exception err) {
                                    RnApp.bufferedLog.logAdd(err);
                                    RnApp.bufferedLog.logAdd("To heavy errors, restart app");
                                    Intent mStartActivity = new Intent(RnApp.context, StartTabbarActivity.class);
                                    int mPendingIntentId = 123456;
                                    PendingIntent mPendingIntent = PendingIntent.getActivity(RnApp.context, mPendingIntentId,    mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                                    AlarmManager mgr = (AlarmManager) RnApp.context.getSystemService(Context.ALARM_SERVICE);
                                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                                    System.exit(0);
                                }
                            }
                        }

                        if (im.getLastApiConnection() != null && im.getLastApiConnection().getTime() != 0) {
                            this.textViewLastOnline.setText(Utilities.getGermanTime(im.getLastApiConnection()) + " Uhr");
                        } else {
                            // ohne Verbindung keine Straße (nicht über im.setMc_state: der Setter ruft im selben Prozess diesen refresh erneut auf)
                            this.textViewLastOnline.setText("");
                        }

                        if (!settings.getAuth()) {
                        }

                        if (im.getMc_state() != null && im.getLastApiConnection() != null && im.getLastApiConnection().getTime() != 0) {
                            this.textViewStreetName.setText(im.getMc_state().getGps_streetinfo());
                        } else {
                            this.textViewStreetName.setText("");
                        }
                        int mcFail = RnApp.backgroundService.mcNewPosHttpFails();
                        if (mcFail > 0) {
                            this.textViewStreetName.setText("Warte auf Serververbindung");
                        }
                        if (im.isBreak()) {
                            this.buttonBreak.setText("Pause bis zum " + Utilities.getGermanDateTime(Utilities.getNetDateFromString(im.getMc_offline().getOfflineuntil())) + " Uhr");
                        } else {
                            this.buttonBreak.setText("Bereitschafts Pause einstellen");
                        }

                        if (! settings.getApp_active()) {
                            this.textViewStreetName.setText("");
                            this.buttonBreak.setVisibility(View.INVISIBLE);
                            this.buttonRefresh.setVisibility(View.INVISIBLE);
                        } else {
                            this.buttonBreak.setVisibility(View.VISIBLE);
                            this.buttonRefresh.setVisibility(View.VISIBLE);
                        }

                        if ((im.getRq_info() != null) && (im.getRq_info().getState() > 0)) {
                            this.buttonOperation.setVisibility(View.VISIBLE);
                        } else {
                            this.buttonOperation.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        RnApp.bufferedLog.logAdd("No Settings...");
                        Alarm a = new Alarm();
                        a.checkService(RnApp.context);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    RnApp.startTabbarActivity.startStandbyFragment.refresh();
                                } catch (Exception ex) {
                                    RnApp.bufferedLog.logAdd(ex);
                                }
                            }
                        }, 750);
                    }
                } catch (Exception ex) {
                    this.textViewLastOnline.setText("");
                    RnApp.bufferedLog.logAdd(ex);
                }
            } else { // nicht im Main-Thread: Aufruf dorthin weiterreichen
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                RnApp.startTabbarActivity.startStandbyFragment.refresh();
                            } catch (Exception ex) {
                                RnApp.bufferedLog.logAdd(ex);
                            }
                        }
                    };
                    mainHandler.post(myRunnable);
            }
        } catch (Exception ex) {
            RnApp.bufferedLog.logAdd(ex);
        }
    }


    // --------------------------------------------------------    EVENTS -----------------------------------------------------------


    /**
     * Button zur Fahrtunterbrechung
     * @param view
     */
    public void buttonBreakOnclick(View view) {
        Intent i = new Intent(RnApp.fa, StartBreakActivity.class); //Zielactivity
        RnApp.fa.startActivity(i);
    }

    /**
     * Button um eine GPS Ortung durchzuführen
     * @param view
     */
    public void buttonRefreshOnclick(View view) {
        try {
            RnApp.backgroundService.startFindSendGps();
            textViewStreetName.setText("(Ortung wird durchgeführt ~ 30 sek.)");
        } catch (Exception ex) {
            RnApp.bufferedLog.logAdd(ex);
        }
    }

    /**
     * Button Bewegungsakte
     * @param view
     */
    public void buttonOperationOnClick(View view) {
        try {
            Intent i = new Intent(RnApp.fa, OperationTabbarActivity.class); //Zielactivity
            RnApp.fa.startActivity(i);
        } catch (Exception ex) {
            RnApp.bufferedLog.logAdd(ex);
        }
    }
}
