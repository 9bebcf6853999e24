/*
 * Supplies a ViewPager with song cards for the previous, current and next song of the PlayService
 * queue. Page views are recycled through a queue of SongInfoHolder objects: destroyItem clears a
 * holder and returns it, and instantiateItem reuses one before inflating a new binding.
 * updateCount must be called after the queue changes. It sets the page count, and because
 * getItemPosition answers POSITION_NONE, every page is rebuilt and rebound. Clicks on any page go
 * to the listener given to setClickListener.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayerBannerItemBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayMode;

public class PlayerPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private int count;

    private Queue<SongInfoHolder> pageHolders;

    private View.OnClickListener clickListener;

    private PlayService playService;

    PlayerPagerAdapter(PlayService service) {
        playService = service;
        pageHolders = new ArrayDeque<>();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop and recreate all pages on notifyDataSetChanged, so
        // each page is bound again to the songs the service holds at that moment.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SongInfoHolder holder = pageHolders.poll();
        if (holder == null) {
            holder = new SongInfoHolder(PlayerBannerItemBaseBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        }
        // The tag links the page view back to its holder, which destroyItem reads in order to
        // recycle it.
        holder.rootView.setTag(holder);
        holder.rootView.setOnClickListener(this);
        // Page 0 shows the previous song, page 1 the current one, page 2 the next one
        Music item = null;
        if (position == 1) {
            item = playService.getCurrentMusic();
        } else if (position > 1) {
            item = nextMusic();
        } else if (position < 1) {
            item = previousMusic();
        }
        holder.bindMusic(item);
        container.addView(holder.rootView);
        return holder.rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            SongInfoHolder holder = (SongInfoHolder) view.getTag();
            holder.clearText();
            pageHolders.add(holder);
        }
    }

    public void updateCount() {
        // There are three pages only when there is a current song and a non-empty playlist.
        // Otherwise there is a single page, and as position 0 it is bound through previousMusic.
        count = (playService != null && playService.getCurrentMusic() != null
                && !playService.getPlayList().isEmpty()) ? 3 : 1;
        notifyDataSetChanged();
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) clickListener.onClick(v);
    }

    /**
     * Returns the song before the current one. In SINGLE mode this is the current song itself, and
     * it is null without a service or playlist.
     */
    private Music previousMusic() {
        if (playService == null) {
            return null;
        } else if (playService.getPlayMode() == PlayMode.SINGLE) {
            return playService.getCurrentMusic();
        } else {
            List<Music> playList = playService.getPlayList();
            if (playList != null && playList.size() > 0) {
                // Example with five songs: index 3 gives 2, while index 0 or an out-of-range index
                // such as 7 gives 4, the last song.
                int index = playService.getPlayIndex();
                // Wraps around to the last song
                if (index < 1 || index >= playList.size()) index = playList.size() - 1;
                else index -= 1;
                return playList.get(index);
            } else {
                return null;
            }
        }
    }

    private Music nextMusic() {
        if (playService == null) {
            return null;
        } else if (playService.getPlayMode() == PlayMode.SINGLE) {
            return playService.getCurrentMusic();
        } else {
            List<Music> playList = playService.getPlayList();
            if (playList != null && playList.size() > 0) {
                // Example with five songs: index 2 gives 3, while index 4 (the last song) or a
                // negative index gives 0.
                int index = playService.getPlayIndex();
                // Wraps around to the first song
                if (index < 0 || index >= playList.size() - 1) index = 0;
                else index += 1;
                return playList.get(index);
            } else {
                return null;
            }
        }
    }


}
