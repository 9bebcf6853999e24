/*
 * Shows a list of BannerType entries in a ViewPager that pages without an end, mapping each page
 * position back onto the list by modulo. Page views come from BannerItemHolder objects:
 * destroyItem puts a holder into a queue, and instantiateItem takes it back out before it inflates
 * anything new. The holder is stored as its view's tag to link the two. A click opens the banner
 * through Navigator and logs an analytics event for that slot. Touches post stop and start timer
 * messages on the EventBus and switch the autoPlay flag that getAutoPlay exposes.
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
import offline.music.music.downloader.songs.imusic.iplayer.data.BannerType;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.BannerItemHolder;

public class BannerPagerAdapter extends PagerAdapter implements View.OnTouchListener {

    private List<BannerType> banners;
    /**
     * Holders whose pages have left the pager; the oldest one is reused first.
     */
    private Queue<BannerItemHolder> recycledHolders;
    /**
     * False from a finger-down until the matching up or cancel, true at all other times.
     */
    private boolean autoPlay = true;

    public BannerPagerAdapter(List<BannerType> banners) {
        this.banners = banners;
        recycledHolders = new ArrayDeque<>();
    }


    @Override
    public int getCount() {
        // When the list is empty, getCount reports zero pages, so instantiateItem never divides by
        // a zero size. Otherwise the huge count lets the pager keep advancing, and instantiateItem
        // wraps each position back onto the real list.
        return banners.isEmpty() ? 0 : Integer.MAX_VALUE;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so comparing references
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // poll returns null when the queue is empty, and only then is a fresh view inflated.
        BannerItemHolder holder = recycledHolders.poll();
        if (holder == null) {
            holder = new BannerItemHolder(BannerItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        }
        // destroyItem reads this tag to recover the holder for reuse.
        holder.itemView.setTag(holder);
        // Wraps the page position onto the list: position 7 with 3 banners shows banner 1.
        final int bannerIndex = position % banners.size();
        final BannerType banner = banners.get(bannerIndex);
        // Every page shares this one listener, so all touches update the same autoPlay flag.
        holder.itemView.setOnTouchListener(this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openBanner(v.getContext(), banner);
                // The wrapped index is logged, not the page position: page 7 with 3 banners gives
                // index 1 and logs the _2 event.
                reportBannerClick(bannerIndex);
            }
        });

        holder.bindData(banner);
        container.addView(holder.itemView);

        return holder.itemView;
    }

    private void reportBannerClick(int index) {
        // The _1 id is the default for any index above 2, so index 4 logs the same event as index
        // 0.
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
            // The tag set in instantiateItem gives back the holder, which is cleared before it
            // joins the reuse queue.
            BannerItemHolder holder = (BannerItemHolder) view.getTag();
            holder.clear();
            recycledHolders.add(holder);
        }
    }

    // Pauses the banner auto-scroll timer while the user is touching it
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every branch returns false, so the view still handles the event itself and the click
        // listener fires on release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                autoPlay = false;
                EventBus.getInstance().post("STOP_ONLINE_BANNER_TIMER");
                return false;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Both up and cancel restart the timer, so a gesture the parent takes over, such
                // as a swipe, does not leave auto-scroll stopped.
                EventBus.getInstance().post("START_ONLINE_BANNER_TIMER");
                this.autoPlay = true;
                return false;
            }
        }
        return false;
    }

    /**
     * Reads false only while a finger is down on a page.
     */
    public boolean getAutoPlay() {
        return autoPlay;
    }
}
