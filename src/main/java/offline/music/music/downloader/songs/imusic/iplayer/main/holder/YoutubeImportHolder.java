/*
 * An import entry row that binds no data of its own. The constructor makes the root visible and
 * registers the container's id once as a child click target, so taps on it reach the adapter's
 * child-click handling.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.YoutubeImportBaseBinding;

public class YoutubeImportHolder extends BaseQuickHolder<MultiItemEntity, YoutubeImportBaseBinding> {


    public YoutubeImportHolder(YoutubeImportBaseBinding binding) {
        super(binding);
        binding.getRoot().setVisibility(View.VISIBLE);
        addOnClickListener(binding.container.getId());
    }

}
