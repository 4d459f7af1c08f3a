/*
 * Runs a single worker thread that, every 30 minutes, appends a timestamped line with a counter
 * and the battery level to the private file "background.log". Start first copies the file's
 * current contents into RnService.bufferedLog in 4000-character chunks and then launches the
 * worker. A static AtomicReference records which thread owns the loop. Stop clears it, so the loop
 * ends after its current sleep rather than immediately.
 */
package de.lanvelix.pp.lebensretter.Basic.BackgroundService;

import android.content.Context;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Basic.Utilities;

import java.util.concurrent.atomic.AtomicReference;

public class BackgroundLogger implements Runnable {

    private static BackgroundLogger instance = new BackgroundLogger();
    /**
     * Assigned in the private constructor, which runs during class initialisation when instance is
     * created. It holds null while no worker owns the loop.
     */
    private static AtomicReference<Thread> workerRunning;

    private static String fileName = "background.log";

    public  static  BackgroundLogger getInstance()
    {
        return  instance;
    }
    private BackgroundLogger ()
    {
        workerRunning = new AtomicReference<Thread>();
    }

    public static void Start()
    {
        printFileContent();
        Thread t1 = new Thread(getInstance());
        t1.start();
    }

    public static void printFileContent()
    {
        StringBuilder sb = new StringBuilder();
        Context context = RnService.context;
        sb.append(Utilities.fileToString(context, fileName));
        if ( sb.length() > 0)
        {
            // The loop emits cnt + 1 chunks. For example, 9000 characters gives cnt = 2, so the
            // chunks are 0–4000, 4000–8000 and 8000 to the end.
            int cnt = sb.length() / 4000;
            for ( int i = 0; i <= cnt; i++)
            {
                int end = (i +1) * 4000;
                if ( end >= sb.length())
                {
                    RnService.bufferedLog.logAdd("chunk " + i + " of " + cnt + ":" + sb.substring(i * 4000));
                }
                else
                {
                    RnService.bufferedLog.logAdd("chunk " + i + " of " + cnt + ":" + sb.substring(i * 4000, end));
                }
            }
        }

    }

    public static void Stop()
    {
        workerRunning.set(null);
    }

    @Override
    public void run(){
        // Only the thread that wins this swap runs the loop, so a second Start while a worker is
        // active returns at once.
        if ( workerRunning.compareAndSet(null, Thread.currentThread())) {
            int i = 0;
            // Stop sets the reference to null without interrupting the thread, so the check fails
            // only after the running sleep ends.
            while (workerRunning.get() == Thread.currentThread()) {
                try {
                    String logText = "Background Logger running...: T - " + i +" BatteryLevel: " + Utilities.getBatteryLevel(RnService.context);
                    WriteLogText(logText);
                    i = i + 1;
                    // 30 × 60000 ms is 1,800,000 ms, which is 30 minutes.
                    Thread.sleep(30 * 60000);
                } catch (Exception ex) {
                    RnService.bufferedLog.logAdd(ex);
                    String logText = Utilities.getExceptionText(ex);
                    WriteLogText(logText);
                    // Any exception, including an interrupted sleep, is written to the file and
                    // then ends the loop by releasing ownership.
                    workerRunning.compareAndSet(Thread.currentThread(), null);
                }
            }
            // compareAndSet clears the reference only if this thread still owns it, so it does not
            // remove a worker started after Stop.
            workerRunning.compareAndSet(Thread.currentThread(), null);
        }
    }

    private void WriteLogText( String txt)
    {
        String logText = Utilities.getNetDate() + ": " + txt;
        BufferedLog.lg.logAdd("WriteLogText: " + logText);
        logText = logText + "\n";
        String completeLog = Utilities.fileToString(RnService.context, fileName);
        // The whole file is reread, and once it exceeds 1000 characters it is discarded. The file
        // therefore holds at most about 1000 characters plus one new line.
        if ( completeLog.length() > 1000)
        {
            completeLog = "";
        }
        completeLog = completeLog + logText;
        Utilities.stringToFile(RnService.context, fileName, completeLog);
    }
}
