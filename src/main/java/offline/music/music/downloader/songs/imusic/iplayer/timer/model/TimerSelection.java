package offline.music.music.downloader.songs.imusic.iplayer.timer.model;

/**
 * Hours and minutes picked in the custom sleep-timer dialog.
 */
public class TimerSelection {

    private final int hours;
    private final int minutes;

    public TimerSelection(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }
}
