/*
 * Describes one selectable sound: a display name, a file name and the raw resource id that
 * SoundManager hands to MediaPlayer.create. Only the display name can change after construction.
 */
package de.lanvelix.pp.lebensretter.Basic.Sound;

public class SoundFile {
    private String visibleName;
    private String systemName;
    private Integer resource;

    public SoundFile(String visibleName, String systemName, Integer resource) {
        this.visibleName = visibleName;
        this.systemName = systemName;
        this.resource = resource;
    }

    public String getVisibleName() {
        return visibleName;
    }

    public void setVisibleName(String visibleName) {
        this.visibleName = visibleName;
    }

    public String getSystemName() {
        return systemName;
    }

    public Integer getResource() {
        return resource;
    }
}
