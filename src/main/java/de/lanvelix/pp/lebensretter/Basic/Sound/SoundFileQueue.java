/*
 * One pending playback entry. It holds an already created MediaPlayer and the Context whose
 * AudioManager the SoundManager worker uses. It also holds the maxVolume flag that tells the
 * worker to force normal ringer mode and full music volume while this entry plays.
 */
package de.lanvelix.pp.lebensretter.Basic.Sound;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundFileQueue {

    private MediaPlayer mediaPlayer;
    private Context context;
    private Boolean maxVolume;

    public SoundFileQueue(MediaPlayer mediaPlayer, Context context, Boolean maxVolume) {
        this.mediaPlayer = mediaPlayer;
        this.context = context;
        this.maxVolume = maxVolume;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public Context getContext() {
        return context;
    }

    public Boolean getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(Boolean maxVolume) {
        this.maxVolume = maxVolume;
    }
}
