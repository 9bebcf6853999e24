/*
 * Base type for cached display units. Subclasses implement canShow and override the no-op hooks,
 * while the managers store a listener, resource string values and a title on each instance.
 * isShown reports visible or pending; since visible starts true, a new panel counts as shown.
 */
package offline.music.music.downloader.songs.imusic.iplayer.panel;

import android.content.Context;
import android.view.ViewGroup;

public abstract class Panel {
   /**
    * Every callback is empty, so a listener overrides only the events it needs, as PanelLoader
    * does with onClose.
    */
   public static class Listener {
        public void onOpen (){

        }
        public void onClose (){

        }
        public void onBegin (){

        }
        public void onEnd (){

        }
        public void onFinished (){

        }

        public Listener() {
        }
    }

    protected boolean pending  = false;
    protected Panel.Listener listener;
    protected String[] values;
    protected    boolean visible  = true;
    /**
     * Read through getTimestamp by the managers, which ask AdTimeUtils whether the panel has
     * expired.
     */
    public long timestamp;
    protected String title;

    public Panel() {
    }
    public abstract boolean canShow ();

    public void attach(Context context) {
    }
    public void bindView (ViewGroup parent){

    }


    public long getTimestamp (){
        return this.timestamp;
    }

    public void onHide (){

    }
    public void onShow (){

    }
    public void setCache (Panel.Listener cache){
        this.listener = cache;
    }
    public void setValues (String[] values){
        this.values = values;
    }


    public void setTitle (String title){
        this.title = title;
    }


    public boolean isShown (){
        return (this.visible || this.pending);
    }
}
