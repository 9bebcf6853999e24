package offline.music.music.downloader.songs.imusic.iplayer.widget.wheel.config;

/**
 * Look of a wheel and its rows. Colours are ARGB values, textSize is in sp.
 */
public class WheelConfig {
    public boolean cyclic;
    public boolean showIndicator;
    public int textColor = 0xFF999999;
    public int selectedTextColor = 0xFF1D1E21;
    public int textSize = 16;
    public String hourLabel = "";
    public String minuteLabel = "";
    public int lineColor = 0xFFE60012;
}
