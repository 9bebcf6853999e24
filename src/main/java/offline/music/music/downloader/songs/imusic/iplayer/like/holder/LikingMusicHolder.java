package offline.music.music.downloader.songs.imusic.iplayer.like.holder;

import android.text.format.Formatter;
import android.view.View;

import com.file.downloader.DownloadTask;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.LikingBinding;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicCoverResolver;

/**
 * Row of the downloading list. bindData shows the song and whether it waits, failed or is paused;
 * the download callbacks of the engine then move its status and progress on while it is on screen.
 */
public class LikingMusicHolder extends BaseQuickHolder<Music, LikingBinding> {

    public LikingMusicHolder(LikingBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Music music) {
        super.bindData(music);
        GlideHelper.with(binding.ivCover)
                .load(MusicCoverResolver.getCoverSource(music))
                .apply(ImageOptions.placeholderSmall)
                .into(binding.ivCover);
        binding.tvName.setText(music.getShowTitle());
        binding.ivVideo.setVisibility(music.isVideo() ? View.VISIBLE : View.GONE);
        if (LikeDownloadEngine.getInstance().isDownloading(music)) {
            binding.tvStatus.setText(R.string.liking_status_waiting);
        } else if (music.getStatus() == -1) {
            binding.tvStatus.setText(R.string.liking_status_failed);
        } else {
            binding.tvStatus.setText(R.string.liking_status_paused);
        }
        binding.taskProgressBar.setProgress(0);
        binding.tvProgress.setText("");
        // The menu button is a child click; the fragment opens the row menu for it.
        addOnClickListener(binding.ivMenu.getId());
    }

    public Music getMusic() {
        return data;
    }

    public void onStart(DownloadTask task) {
        binding.tvStatus.setText(R.string.liking_status_downloading);
    }

    /**
     * The engine hands on the connection: soFarBytes already there and totalBytes of the file.
     */
    public void onReady(DownloadTask task, String eTag, boolean isContinue, int soFarBytes, int totalBytes) {
        binding.tvStatus.setText(R.string.liking_status_downloading);
        showProgress(soFarBytes, totalBytes);
    }

    /**
     * The task is queued in the downloader with soFarBytes from an earlier run.
     */
    public void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {
        binding.tvStatus.setText(R.string.liking_status_waiting);
        showProgress(soFarBytes, totalBytes);
    }

    /**
     * The engine forwards the downloader's progress here: the bytes written so far and the total.
     */
    public void onSpeedChanged(DownloadTask task, int soFarBytes, int totalBytes) {
        showProgress(soFarBytes, totalBytes);
    }

    public void onComplete(DownloadTask task) {
        binding.tvStatus.setText(R.string.liking_status_completed);
        binding.taskProgressBar.setProgress(binding.taskProgressBar.getMax());
    }

    private void showProgress(int soFarBytes, int totalBytes) {
        if (totalBytes > 0) {
            binding.taskProgressBar.setProgress((int) (soFarBytes * 100L / totalBytes));
            binding.tvProgress.setText(Formatter.formatFileSize(context, soFarBytes) + "/"
                    + Formatter.formatFileSize(context, totalBytes));
        } else {
            binding.tvProgress.setText(Formatter.formatFileSize(context, soFarBytes));
        }
    }
}
