/*
 * Binds the header row of an expandable play-list section. The type passed in and the header's
 * title resource decide which buttons show. The title text shows a sub-item count, and an arrow
 * image rotates to show whether the section is expanded. Sort clicks are always registered, but
 * add-playlist clicks only in the last branch.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayListControllerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.ExpandableHeader;

public class ControllerHolder extends BasePlayListHolder<ExpandableHeader, PlayListControllerBinding> {

    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public ControllerHolder(PlayListControllerBinding binding, int type) {
        super(binding, type);
    }

    @Override
    public void bindData(ExpandableHeader header) {
        super.bindData(header);
        List<MultiItemEntity> list = header.getSubItems();
        // Any non-zero type hides the add, sort and arrow views. For type 0, the online-title
        // header keeps the add button's space but makes it invisible and registers no click for
        // it.
        if (type != 0) {
            binding.addPlaylistButton.setVisibility(View.GONE);
            binding.sortButton.setVisibility(View.GONE);
            binding.arrowImage.setVisibility(View.GONE);
        } else if (header.index == R.string.play_list_online_title) {
            binding.addPlaylistButton.setVisibility(View.INVISIBLE);
        } else {
            binding.addPlaylistButton.setVisibility(View.VISIBLE);
            addOnClickListener(binding.addPlaylistButton.getId());
        }
        addOnClickListener(binding.sortButton.getId());
        // header.index is the format string resource. Its argument is the sub-item count minus
        // header.position, so 12 sub-items with position 2 show 10; a null list shows 0.
        binding.playlistText.setText(context.getString(header.index, list == null ? 0 : (list.size() - header.position)));
        float oldRotation = binding.arrowImage.getRotation();
        // The arrow animates only when its rotation differs from the target (0 when expanded, -90
        // when collapsed), so rebinding an unchanged header does not restart the 400 ms animation.
        if (header.isExpanded()) {
            if (oldRotation != 0f) {
                binding.arrowImage.animate()
                        .rotation(0f)
                        .setDuration(400)
                        .setInterpolator(interpolator)
                        .start();
            }
        } else {
            if (oldRotation != -90f) {
                binding.arrowImage.animate()
                        .rotation(-90)
                        .setDuration(400)
                        .setInterpolator(interpolator)
                        .start();
            }
        }
    }

}
