package offline.music.music.downloader.songs.imusic.iplayer.util;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class ImageOptions {

    public static final com.bumptech.glide.request.RequestOptions placeholderSmall = new com.bumptech.glide.request.RequestOptions()
            .placeholder(R.mipmap.ic_music_default_place_holder_small)
            .error(R.mipmap.ic_music_default_place_holder_small);

    public static final com.bumptech.glide.request.RequestOptions placeholderLight = new com.bumptech.glide.request.RequestOptions()
            .placeholder(R.mipmap.ic_music_default_place_holder_light)
            .error(R.mipmap.ic_music_default_place_holder_light);

    public static final com.bumptech.glide.request.RequestOptions placeholderMedium = new com.bumptech.glide.request.RequestOptions()
            .placeholder(R.mipmap.ic_music_default_place_holder_medium)
            .error(R.mipmap.ic_music_default_place_holder_medium);

    public static final com.bumptech.glide.request.RequestOptions placeholderLarge = new com.bumptech.glide.request.RequestOptions()
            .placeholder(R.mipmap.ic_music_default_place_holder_large)
            .error(R.mipmap.ic_music_default_place_holder_large);

    public static final com.bumptech.glide.request.RequestOptions grayPlaceholderOptions = new com.bumptech.glide.request.RequestOptions()
            .placeholder(R.drawable.ic_default_gray_place_holder)
            .error(R.drawable.ic_default_gray_place_holder)
            .transform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop()));

    public static final com.bumptech.glide.request.RequestOptions genresPlaceholderOptions = new com.bumptech.glide.request.RequestOptions()
            .placeholder(R.mipmap.img_genres_place_holder)
            .error(R.mipmap.img_genres_place_holder)
            .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop());

    // Names the adapters and holders use for the options above.
    public static final com.bumptech.glide.request.RequestOptions PLACEHOLDER_SMALL = placeholderSmall;

    public static final com.bumptech.glide.request.RequestOptions PLACEHOLDER_LIGHT = placeholderLight;

    public static final com.bumptech.glide.request.RequestOptions PLAYER_LIST_OPTIONS = genresPlaceholderOptions;

}
