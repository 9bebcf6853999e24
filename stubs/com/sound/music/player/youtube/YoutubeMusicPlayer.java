// Stand-in for the maker's YouTube web player, which can't be had: it can't be built, so YouTube tracks take the local player.
package com.sound.music.player.youtube;

import android.content.Context;
import android.view.ViewGroup;

import com.sound.music.player.MusicPlayer;

public class YoutubeMusicPlayer implements MusicPlayer {

    public YoutubeMusicPlayer(Context context) {
        throw new UnsupportedOperationException("The YouTube web player is not available");
    }

    public void destroy() {
    }

    public void attachView(ViewGroup container, boolean visible) {
    }

    public void hideView() {
    }

    @Override
    public void setListener(OnCompletionListener listener) {
    }

    @Override
    public void setListener(OnErrorListener listener) {
    }

    @Override
    public void setListener(OnInfoListener listener) {
    }

    @Override
    public void setListener(OnPreparedListener listener) {
    }

    @Override
    public void setListener(OnStartListener listener) {
    }

    @Override
    public void setListener(OnStopListener listener) {
    }

    @Override
    public void setListener(OnStateChangeListener listener) {
    }

    @Override
    public void setListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setDataSource(String path) {
    }

    @Override
    public void prepare() {
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void seekTo(int position) {
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }
}
