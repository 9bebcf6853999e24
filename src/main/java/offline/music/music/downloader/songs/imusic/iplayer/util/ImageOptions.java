package offline.music.music.downloader.songs.imusic.iplayer.util;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class ImageOptions {

    public static final com.bumptech.glide.f.g_2 placeholderSmall = new com.bumptech.glide.f.g_2()
            .a(R.mipmap.ic_music_default_place_holder_small)
            .b(R.mipmap.ic_music_default_place_holder_small);

    public static final com.bumptech.glide.f.g_2 placeholderLight = new com.bumptech.glide.f.g_2()
            .a(R.mipmap.ic_music_default_place_holder_light)
            .b(R.mipmap.ic_music_default_place_holder_light);

    public static final com.bumptech.glide.f.g_2 placeholderMedium = new com.bumptech.glide.f.g_2()
            .a(R.mipmap.ic_music_default_place_holder_medium)
            .b(R.mipmap.ic_music_default_place_holder_medium);

    public static final com.bumptech.glide.f.g_2 placeholderLarge = new com.bumptech.glide.f.g_2()
            .a(R.mipmap.ic_music_default_place_holder_large)
            .b(R.mipmap.ic_music_default_place_holder_large);

    public static final com.bumptech.glide.f.g_2 grayPlaceholderOptions = new com.bumptech.glide.f.g_2()
            .a(R.drawable.ic_default_gray_place_holder)
            .b(R.drawable.ic_default_gray_place_holder)
            .a(new com.bumptech.glide.c.i(new com.bumptech.glide.c.d.a.g_2(), new com.bumptech.glide.c.d.a.i()));

    public static final com.bumptech.glide.f.g_2 genresPlaceholderOptions = new com.bumptech.glide.f.g_2()
            .a(R.mipmap.img_genres_place_holder)
            .b(R.mipmap.img_genres_place_holder)
            .a(new com.bumptech.glide.c.d.a.g_2());

    // Names the adapters and holders use for the options above.
    public static final com.bumptech.glide.request.RequestOptions PLACEHOLDER_SMALL = placeholderSmall;

    public static final com.bumptech.glide.request.RequestOptions PLACEHOLDER_LIGHT = placeholderLight;

    public static final com.bumptech.glide.request.RequestOptions PLAYER_LIST_OPTIONS = genresPlaceholderOptions;

}
