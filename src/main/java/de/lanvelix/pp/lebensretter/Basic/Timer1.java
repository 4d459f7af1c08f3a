/*
 * Runs a background thread that wakes once a minute. Every timer_action_minutes wakes it calls
 * tick, which counts RnService.timer1tick up and runs the configured timer action, and then calls
 * RnService.backgroundCheck. The thread stops itself after timer_end_after_minutes when that value
 * is non-zero. The running flag is shared between callers and the thread: stop clears it and
 * interrupts the sleep. A terminated Thread is replaced on start, and restart keeps the original
 * start time.
 */
package de.lanvelix.pp.lebensretter.Basic;

import java.util.Date;

public class Timer1 implements Runnable {
    private Thread thread;
    /**
     * Set to true inside run and cleared by stop, by the end of the loop or by any exception in
     * the loop.
     */
    private Boolean running;

    /**
     * Reference point for the end-after-minutes limit; restart preserves it across a stop and
     * start.
     */
    private Date timerStartTime;
    private Date timerLastTick;

    public Timer1() {
        RnService.bufferedLog.logAdd("Timer1 instantiation");
        thread = new Thread(this);
        running = false;
    }

    public void start() {

        RnService.bufferedLog.logAdd("Timer1 trying to start");
        try {
            // Start is refused while the flag is set or the old thread has not finished yet.
            if (running || thread.isAlive()) {

                RnService.bufferedLog.logAdd("Timer1 is already running");

            } else {

                // A finished thread cannot be started again
                if (thread.isInterrupted() || thread.getState() == Thread.State.TERMINATED) {
                    thread = new Thread(this);
                }
                if (!thread.isAlive()) {
                    RnService.bufferedLog.logAdd("Timer1 start");
                    // The tick counter is reset only on a real start, so restart also begins
                    // counting again from 0.
                    RnService.timer1tick = 0;
                    timerStartTime = new Date();
                    thread.start();
                }
            }
        } catch (Exception e) {

        }
    }

    public void stop() {
        try {
            RnService.bufferedLog.logAdd("Timer1 stop");
            // The flag is cleared before the interrupt so the loop does not start another round.
            // The interrupt ends the sleep with an exception, which the loop's catch turns into a
            // return.
            running = false;
            if (thread.isAlive()) {
                thread.interrupt();
            }
        } catch (Exception e) {

            RnService.bufferedLog.logAdd(e);
        }
    }

    public void tick() {
        RnService.bufferedLog.logAdd("Timer1 tick");

        RnService.timer1tick++;
        RnService.bufferedLog.logAdd("TTick: " + RnService.timer1tick + " End: " + RnService.settings.getTimer_end_after_minutes());

        RnService.bufferedLog.logAdd("TTick: Action Start \"" + RnService.settings.getTimer_action() + "\"");

        RnService.actionCheckAndDo(RnService.settings.getTimer_action());

        timerLastTick = new Date();
    }

    @Override
    public void run() {
        
        RnService.bufferedLog.logAdd("Timer1 runnable override start");


        RnService.bufferedLog.logAdd("Timer1 runnable override start running      = " + running);
        RnService.bufferedLog.logAdd("Timer1 runnable override start this.running = " + running);

        if (!running) {
            running = true;
            RnService.bufferedLog.logAdd("Timer1 runnable after this.running = true");
            // Counts the minutes since the last tick. Example with 3: the wakes at minutes 1, 4
            // and 7 tick, because i is 0 after the first sleep and is reset after each tick.
            Integer i = 0;
            while (running) {
                try {
                    RnService.bufferedLog.logAdd("Wait (" + i + "/" + RnService.settings.getTimer_action_minutes() + ") Tick: " + RnService.timer1tick + " End: " + RnService.settings.getTimer_end_after_minutes());
                    Thread.sleep(60 * 1000);

                    if (i % RnService.settings.getTimer_action_minutes() == 0) {

                        if (running) {
                            tick();
                            i = 0;
                            RnService.backgroundCheck();
                        }
                    }

                    // The time limit is checked once per wake, so the timer ends at the first wake
                    // after the limit has passed, for example at the wake after 600 s for a limit
                    // of 10.
                    if (RnService.settings.getTimer_end_after_minutes() != 0) {

                        Date endSinceStartDate = new Date();

                        long diffInMs = endSinceStartDate.getTime() - timerStartTime.getTime();
                        long diffSeconds = diffInMs / 1000;

                        if (diffSeconds > RnService.settings.getTimer_end_after_minutes() * 60) {
                            RnService.bufferedLog.logAdd("Timer1 end after minutes reached");
                            stop();
                        }
                    }

                    i++;
                } catch (Exception e) {
                    running = false;
                    return;
                }
            }
            running = false;
        }
    }

    public void restart() {
        if (!running) {
            start();
        } else {
            Date temp = timerStartTime;
            stop();
            // Der unterbrochene Thread muss erst enden, sonst gilt der Timer noch als laufend
            if (Thread.currentThread() != thread) { try { thread.join(2000); } catch (InterruptedException ignored) { } }
            start();
            // start has just set timerStartTime to now; restoring the old value keeps the end
            // limit counted from the first start.
            timerStartTime = temp;
        }
    }
}
