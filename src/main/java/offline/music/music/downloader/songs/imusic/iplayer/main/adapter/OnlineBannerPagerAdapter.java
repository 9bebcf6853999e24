/*
 * Shows OnlineSecondType entries in a ViewPager that pages without an end, mapping each position
 * onto the list by modulo. Page views are ChatItemHolder objects inflated from the banner item
 * layout. destroyItem returns each holder to a queue, and instantiateItem takes it back out,
 * linked through the view's tag. A click opens the entry through Navigator.openOnlineSecondType
 * and logs a per-slot analytics event. Touches post the same timer messages as the other banner
 * pager and switch autoPlay, which getAutoPlay exposes.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.business.analytics.EventLogger;
import com.android.base.event.EventBus;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.BannerItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.ChatItemHolder;

public class OnlineBannerPagerAdapter extends PagerAdapter implements View.OnTouchListener {

    private List<OnlineSecondType> banners;
    /**
     * Holders of pages the pager has destroyed, reused before any new view is inflated.
     */
    private Queue<ChatItemHolder> recycledHolders;
    /**
     * Cleared on finger-down and set again on up or cancel.
     */
    private boolean autoPlay = true;

    public OnlineBannerPagerAdapter(List<OnlineSecondType> banners) {
        this.banners = banners;
        recycledHolders = new ArrayDeque<>();
    }


    @Override
    public int getCount() {
        // Zero pages for an empty list keeps instantiateItem from taking a modulo by zero. With
        // any entries, the maximum int count lets paging continue while positions wrap.
        return banners.isEmpty() ? 0 : Integer.MAX_VALUE;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // An empty queue yields null, which triggers a new inflate.
        ChatItemHolder holder = recycledHolders.poll();
        if (holder == null) {
            holder = new ChatItemHolder(BannerItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        }
        // Needed by destroyItem to get the holder back from the removed view.
        holder.itemView.setTag(holder);
        // Position 10 with 4 entries shows entry 2.
        final int bannerIndex = position % banners.size();
        final OnlineSecondType banner = banners.get(bannerIndex);
        // One shared listener for all pages, so autoPlay reflects a touch on any of them.
        holder.itemView.setOnTouchListener(this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openOnlineSecondType(v.getContext(), banner);
                // Logs by wrapped index: position 10 with 4 entries logs the _3 event.
                reportBannerClick(bannerIndex);
            }
        });

        holder.bindData(banner);
        container.addView(holder.itemView);

        return holder.itemView;
    }

    private void reportBannerClick(int index) {
        // Indexes 0 to 2 get their own ids; any higher index keeps this _1 default.
        String eventId = "\u8f6e\u64adBanner_1";

        switch (index) {
            case 0:
                eventId = "\u8f6e\u64adBanner_1";
                break;
            case 1:
                eventId = "\u8f6e\u64adBanner_2";
                break;
            case 2:
                eventId = "\u8f6e\u64adBanner_3";
                break;
        }

        EventLogger.logEvent(AppContextHolder.getContext(), eventId);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            // Clears the holder found in the tag and queues it for the next instantiateItem.
            ChatItemHolder holder = (ChatItemHolder) view.getTag();
            holder.clear();
            recycledHolders.add(holder);
        }
    }

    // Pauses the banner auto-scroll timer while the user is touching it
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch to the view, so clicks still reach the click listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                autoPlay = false;
                EventBus.getInstance().post("STOP_ONLINE_BANNER_TIMER");
                return false;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Restarting on cancel as well as up keeps auto-scroll from staying stopped after
                // an interrupted gesture.
                EventBus.getInstance().post("START_ONLINE_BANNER_TIMER");
                this.autoPlay = true;
                return false;
            }
        }
        return false;
    }

    /**
     * False only between a finger-down and its up or cancel.
     */
    public boolean getAutoPlay() {
        return autoPlay;
    }
}
