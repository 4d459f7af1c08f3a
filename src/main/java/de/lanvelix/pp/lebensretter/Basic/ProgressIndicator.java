package de.lanvelix.pp.lebensretter.Basic;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;

public class ProgressIndicator implements Runnable {

    private static Date startRunning;
    private static int duration;

    public static ProgressDialog progressDialog;

    // Singleton
    private static ProgressIndicator instance = new ProgressIndicator();

    public static ProgressIndicator getInstance() {
        return instance;
    }

    public void showProgressBar(String title, String msg, int seconds)
    {
        progressDialog = ProgressDialog.show(RnApp.context, title, msg);
        startRunning = new Date();
        duration = seconds;
        startProgressCheck();
    }

    public void hideProgressBar() {
        if(progressDialog != null)
            progressDialog.dismiss();
    }

    private void startProgressCheck()
    {
        final Thread t1 = new Thread(this);
        t1.start();
    }

    @Override
    public void run()
    {
        while(Utilities.getTimeDiffInSeconds(new Date(), startRunning) < duration)
        {
            try {
                RnApp.bufferedLog.logAdd("Seconds left for ProgressIndicator stop: "  +
                        (duration - Utilities.getTimeDiffInSeconds(new Date(), startRunning).intValue()));
                Thread.sleep(1000);
            } catch (InterruptedException e)
            { RnApp.bufferedLog.logAdd(e); }
        }
        // the dialog belongs to the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getInstance().hideProgressBar();
            }
        });
    }
}
