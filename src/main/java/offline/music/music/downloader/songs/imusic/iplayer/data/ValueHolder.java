/*
 * Wraps a single public text field that any holder of the object can reassign.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

public class ValueHolder {

    /**
     * 传值过程的容器
     */
    public String text;

    public ValueHolder(String text) {
        this.text = text;
    }
}
