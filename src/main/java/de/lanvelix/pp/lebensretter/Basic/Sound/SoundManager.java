/*
 * Plays sounds one after another on a single background worker thread. Each playSound overload
 * creates a MediaPlayer, wraps it with its Context and maxVolume flag in a SoundFileQueue, and
 * appends it to a shared synchronized list. addQueue starts a worker whenever none is flagged as
 * running. The worker plays the head entry until it finishes, removes it, and repeats until the
 * list is empty. stopAll sets a flag that the worker polls, so it stops and discards everything
 * queued.
 */
package de.lanvelix.pp.lebensretter.Basic.Sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.RnService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SoundManager implements Runnable {

    /**
     * Static fields initialize in textual order, so this constructor runs first and is what sets
     * queueWorkerRunning and destroyQueue; the queue initializer on the next line then replaces
     * the list the constructor created.
     */
    private static SoundManager instance = new SoundManager();
    private static List<SoundFileQueue> queue = Collections.synchronizedList(new ArrayList<SoundFileQueue>());
    private static AtomicBoolean queueWorkerRunning;
    /**
     * Set by stopAll and cleared by addQueue or by the worker after it has emptied the queue;
     * volatile so the worker's poll sees a change made on another thread.
     */
    private static volatile Boolean destroyQueue;

    private SoundManager() {
        queue = Collections.synchronizedList(new ArrayList<SoundFileQueue>());
        queueWorkerRunning = new AtomicBoolean(false);
        destroyQueue = false;
    }

    public static SoundManager getInstance() {
        return SoundManager.instance;
    }

    public static Integer soundQueueCount() {
        return queue.size();
    }

    /**
     * Uses RnApp.context when RnApp.serviceConnected is true and RnService.context otherwise; any
     * exception, including one from creating the player, is logged instead of thrown.
     */
    public static void playSound(SoundFile soundFile) {
        try {
            if (RnApp.serviceConnected) {
                playSound(soundFile, RnApp.context);
            } else {
                playSound(soundFile, RnService.context);
            }
        } catch (Exception e) {
            BufferedLog.lg.logAdd(e);
        }
    }

    public static void playSound(SoundFile soundFile, Context c) {
        playSound(soundFile, c, false);
    }

    public static void playSound(SoundFile soundFile, Context c, Boolean maxVolume) {
        // The MediaPlayer is created on the caller's thread before it is queued; the worker
        // releases it after it has played.
        SoundFileQueue soundFileQueue = new SoundFileQueue(MediaPlayer.create(c, soundFile.getResource()), c, maxVolume);
        addQueue(soundFileQueue);
    }

    public static void playSound(Uri soundFile, Context c, Boolean maxVolume) {
        SoundFileQueue soundFileQueue = new SoundFileQueue(MediaPlayer.create(c, soundFile), c, maxVolume);
        addQueue(soundFileQueue);
    }

    public static void playSound(Uri soundFile, Context c) {
        playSound(soundFile, c, false);
    }

    public static void stopAll() {
        destroyQueue = true;
    }

    private static void addQueue(SoundFileQueue q) {
        // Adding a sound cancels a pending stop request, so after stopAll then playSound, a worker
        // that has not yet polled keeps playing the queue.
        destroyQueue = false;
        queue.add(q);
        // This check can race with a worker that is just leaving its loop, which run covers by
        // rechecking the list after clearing the flag.
        if (!queueWorkerRunning.get()) {
            SoundManager.getInstance().startQueueThread();
        }
    }

    private void startQueueThread() {
        Thread t1 = new Thread(this);
        t1.start();
    }

    @Override
    public void run() {
        // Only one thread may drain the list; a thread started while another holds the flag
        // returns at once.
        if (!queueWorkerRunning.compareAndSet(false, true)) {
            return;
        }

        while (queue.size() > 0) {
            StringBuilder log = new StringBuilder("SoundManager: ");
            // The head entry stays in the list while it plays, so soundQueueCount includes the
            // sound currently playing.
            SoundFileQueue fileQueue = queue.get(0);
            MediaPlayer item = fileQueue.getMediaPlayer();

            AudioManager audioManager = (AudioManager) fileQueue.getContext().getSystemService(Context.AUDIO_SERVICE);
            int audioVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int audioRingerMode = audioManager.getRingerMode();

            log.append("Old Volume:" + audioVolume);

            // For a maxVolume entry the ringer is forced to normal and STREAM_MUSIC is raised to
            // its maximum; e.g. volume 5 of 15 becomes 15, and after playback the values read
            // above put it back to 5.
            if (fileQueue != null && fileQueue.getMaxVolume() != null && fileQueue.getMaxVolume()) {
                if (audioRingerMode != AudioManager.RINGER_MODE_NORMAL) {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }

                if (audioVolume != audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                }

                log.append(" New Volume: " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

                item.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }

            try {
                item.start();
                // Playback is watched by polling every 100 ms, which is also how often a stopAll
                // request is noticed.
                while (item.isPlaying()) {
                    Thread.sleep(100);

                    if (destroyQueue) {
                        // A copy is iterated so the list can be cleared afterwards; every queued
                        // player, the current one included, is stopped if playing and released.
                        for (SoundFileQueue itemMp : new ArrayList<>(queue)) {
                            if (itemMp.getMediaPlayer().isPlaying()) {
                                itemMp.getMediaPlayer().stop();
                            }
                            itemMp.getMediaPlayer().release();
                        }
                        queue.clear();
                        break;
                    }
                }

                // After a stop the list is already empty, so only the flag is reset and the outer
                // loop ends; otherwise the finished entry is removed from the head.
                if (!destroyQueue) {
                    queue.remove(fileQueue);
                } else {
                    destroyQueue = false;
                }

            } catch (Exception e) {
                RnApp.bufferedLog.logAdd(e.toString());

                // if this queue can't play, trying the next one
                queue.remove(fileQueue);
            }
            if (item != null) item.release();

            if (fileQueue != null && fileQueue.getMaxVolume() != null && fileQueue.getMaxVolume()) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioVolume, 0);
                audioManager.setRingerMode(audioRingerMode);
                audioVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                log.append("Changed back: " + audioVolume);
            }

            BufferedLog.lg.logAdd(log.toString());

        }

        queueWorkerRunning.set(false);
        // an item added after the loop ended but before the flag was reset needs a worker of its own
        if (queue.size() > 0) startQueueThread();
    }
}
