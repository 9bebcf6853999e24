/*
 * Mutable boolean wrapper; the constructor sets the flag through the setter.
 */
package offline.music.music.downloader.songs.imusic.iplayer.event;

public class ToggleState {
    private boolean enabled;

    public ToggleState(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
