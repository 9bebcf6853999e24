package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The home banner row, shown with the view type of its "BANNER" key.
 */
public class BannerUIType implements MultiItemEntity {
    private List<BannerType> banners;

    public List<BannerType> getBanners() {
        return banners;
    }

    @Override
    public int getItemType() {
        return "BANNER".hashCode();
    }
}
