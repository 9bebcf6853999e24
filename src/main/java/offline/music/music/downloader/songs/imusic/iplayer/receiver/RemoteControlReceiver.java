/*
 * Maps headset and media-button presses to PlayService actions; play/pause toggle, next and
 * previous are each sent as an action string through startFromAction.
 */
package offline.music.music.downloader.songs.imusic.iplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;

/**
 * 耳机/媒体按键遥控广播接收器
 */
public class RemoteControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only the key release is handled, so one press, which arrives as a down event and an up
        // event, triggers one action; a missing key event is ignored.
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return;
        }
        final int keyCode = keyEvent.getKeyCode();

        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            // The raw codes 126 and 127 take the same play/pause toggle path as the two named
            // keys.
            case 126:
            case 127:
                PlayService.startFromAction(context, "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_PLAY_PAUSE");
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                PlayService.startFromAction(context, "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_NEXT");
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                PlayService.startFromAction(context, "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_PREVIOUS");
                break;
            // Any other key is dropped without starting the service.
            default:
                break;
        }
    }
}
