/*
 * Binds one menu row from a RangeTask whose start holds the title string resource and whose end
 * holds the icon resource. Per title, two stored preference flags decide whether a "new" badge
 * shows. The timer row gets a note when the sleep timer is waiting for the track to end. The extra
 * text shows only while the task is running.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.support.v4.content.ContextCompat;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.RangeTask;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemMenuBinding;
import offline.music.music.downloader.songs.imusic.iplayer.timer.SleepTimer;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class MenuViewHolder extends BaseQuickHolder<RangeTask, ItemMenuBinding> {

    public MenuViewHolder(ItemMenuBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(RangeTask data) {
        super.bindData(data);
        binding.iconImage.setImageResource(data.end);
        binding.titleText.setText(data.start);
        switch (data.start) {
            case R.string.customized_music:
                // With the notice flag on, the customized row shows the badge until
                // CUSTOMIZED_SAVED is true, and then the equalizer row shows it instead; exactly
                // one of the two rows shows it.
                binding.newImage.setVisibility(PrefsHelper.getBoolean2("EQUALIZER_NOTICE", true)
                        && !PrefsHelper.getBoolean2("CUSTOMIZED_SAVED", false)
                        ? View.VISIBLE : View.GONE);
                binding.newText.setVisibility(View.GONE);
                break;
            case R.string.equalizer_title:
                binding.newImage.setVisibility(PrefsHelper.getBoolean2("EQUALIZER_NOTICE", true)
                        && PrefsHelper.getBoolean2("CUSTOMIZED_SAVED", false)
                        ? View.VISIBLE : View.GONE);
                binding.newText.setVisibility(View.GONE);
                break;
            case R.string.timer_title:
                binding.newImage.setVisibility(View.GONE);
                binding.newText.setVisibility(View.GONE);
                // Cleared first so a recycled row keeps no earlier note; it is set only while
                // running and waiting for the track end.
                binding.extraText.setText("");
                if (data.running && SleepTimer.getInstance().isWaitingForTrackEnd()) {
                    binding.extraText.setText(R.string.timer_end_close_tips);
                    binding.extraText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorAccent));
                }
                break;
            default:
                binding.newText.setVisibility(View.GONE);
                binding.newImage.setVisibility(View.GONE);
                break;
        }
        binding.extraText.setVisibility(data.running ? View.VISIBLE : View.GONE);
    }

}
