// Stand-in for the servers the app can't reach here (its own API, the YouTube Data API v3, SoundCloud): every answer is computed from catalogue.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * One HTTP server on 127.0.0.1 for the three services the app calls: the app's API at the root (the config service's
 * "/api/ksioe/" prefix is optional), YouTube under "/youtube/v3/" (a signed-in user's calls carry the stand-in sign-in's
 * token) and "/get_video_info" (a video's stream URL), SoundCloud under "/search/" and "/playlists/". The images and
 * streams that its answers name are served from "/art/NAME.png", "/videos/ID/stream" and "/tracks/ID/stream".
 */
public class StandInServer {

    private static final int DEFAULT_PORT = 8080;
    private static final int PAGE_SIZE = 20;
    private static final Pattern SOUND_CLOUD_PLAYLIST = Pattern.compile("/playlists/(\\d+)(/tracks)?");
    private static final Pattern SOUND_CLOUD_STREAM = Pattern.compile("/tracks/(\\d+)/stream");
    private static final Pattern VIDEO_STREAM = Pattern.compile("/videos/([^/]+)/stream");
    /** The picture height a video streams in when none is asked for. */
    private static final int DEFAULT_QUALITY = 360;
    /** How long each video's stream plays. */
    private static final int VIDEO_MILLIS = 10000;
    /** The token the stand-in sign-in (GoogleAuthUtil) issues: this prefix and the account name. */
    private static final String TOKEN = "Bearer stand-in.";
    private static final Comparator<JsonObject> BY_VIEWS = Comparator.comparingLong((JsonObject song) -> number(song, "views")).reversed();

    private final JsonObject catalogue;
    private final Map<String, JsonObject> songs = new LinkedHashMap<>();
    private final Map<Long, JsonObject> artists = new LinkedHashMap<>();
    private final Map<Long, JsonObject> lists = new LinkedHashMap<>();
    private final Map<String, JsonObject> youTubePlaylists = new LinkedHashMap<>();
    private final Map<String, String> channelTitles = new HashMap<>();
    private final Map<Long, JsonObject> soundCloudUsers = new HashMap<>();
    private final Map<Long, JsonObject> soundCloudTracks = new LinkedHashMap<>();
    private final Map<Long, JsonObject> soundCloudPlaylists = new LinkedHashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;

    /**
     * Usage: StandInServer [port [catalogue file]]; port 0 picks a free one. Without a file the catalogue beside this
     * class (class path) is read, else stubs/server/catalogue.json.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer server = new StandInServer(port, args.length > 1 ? args[1] : null);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getPort() + "/");
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, null);
    }

    private StandInServer(int port, String cataloguePath) throws IOException {
        InputStream in = cataloguePath != null ? new FileInputStream(cataloguePath) : StandInServer.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/server/catalogue.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            catalogue = new Gson().fromJson(reader, JsonObject.class);
        }
        for (JsonElement e : catalogue.getAsJsonArray("songs")) {
            songs.put(text(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : catalogue.getAsJsonArray("artists")) {
            artists.put(number(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            channelTitles.put(text(e.getAsJsonObject(), "channel_id"), text(e.getAsJsonObject(), "name"));
        }
        for (JsonElement e : catalogue.getAsJsonArray("lists")) {
            lists.put(number(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        JsonObject youTube = catalogue.getAsJsonObject("youtube");
        channelTitles.put(text(youTube.getAsJsonObject("account"), "channel_id"), text(youTube.getAsJsonObject("account"), "title"));
        for (JsonElement e : youTube.getAsJsonArray("playlists")) {
            youTubePlaylists.put(text(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        JsonObject soundCloud = catalogue.getAsJsonObject("soundcloud");
        index(soundCloud.getAsJsonArray("users"), soundCloudUsers);
        index(soundCloud.getAsJsonArray("tracks"), soundCloudTracks);
        index(soundCloud.getAsJsonArray("playlists"), soundCloudPlaylists);

        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        // Everything listens on the loopback address at one port and plain HTTP, so the YouTube
        // and SoundCloud paths are answered here too, not by those services' own HTTPS hosts.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- HTTP ----

    /** One request: its path, query parameters, the base URL it was sent to, the caller's address and signed-in account. */
    private static class Call {
        final String path;
        final Map<String, String> params;
        final String base;
        final String address;
        final String account;

        Call(String path, Map<String, String> params, String base, String address, String account) {
            this.path = path;
            this.params = params;
            this.base = base;
            this.address = address;
            this.account = account;
        }

        String get(String key, String def) {
            String value = params.get(key);
            return value != null ? value : def;
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            URI uri = exchange.getRequestURI();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String path = uri.getPath().startsWith("/api/ksioe/") ? uri.getPath().substring("/api/ksioe".length()) : uri.getPath();
            // The account is simply the Authorization header after the fixed prefix; no token is
            // verified, unlike Google, which validates OAuth access tokens and answers 401 to ones
            // it did not issue.
            Call call = new Call(path, parse(uri.getRawQuery()), "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/",
                    exchange.getRemoteAddress().getAddress().getHostAddress(),
                    authorization != null && authorization.startsWith(TOKEN) ? authorization.substring(TOKEN.length()) : null);
            answer = route(call);
            if (answer == null) {
                answer = json(404, object("code", 404, "message", "No such path: " + uri.getPath()));
            }
        } catch (RuntimeException | IOException e) {
            answer = json(500, object("code", 500, "message", String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private Answer route(Call call) throws IOException {
        if (call.path.startsWith("/youtube/v3/")) {
            return youTube(call.path.substring("/youtube/v3/".length()), call);
        }
        if (call.path.equals("/get_video_info") || VIDEO_STREAM.matcher(call.path).matches()) {
            return videoStream(call);
        }
        if (call.path.startsWith("/art/") && call.path.endsWith(".png")) {
            return new Answer(200, "image/png", png(call.path.substring("/art/".length())));
        }
        if (call.path.startsWith("/search/") || call.path.startsWith("/playlists/") || call.path.startsWith("/tracks/")) {
            return soundCloud(call);
        }
        return appApi(call);
    }

    // ---- the app's API (repository/MusicApi) ----

    private Answer appApi(Call call) {
        JsonObject config = catalogue.getAsJsonObject("config");
        int page = call.getInt("page", 1);
        int pageSize = call.getInt("page_size", PAGE_SIZE);
        switch (call.path) {
            case "/isInIplibMusic":
                return json(object("result", inIpLibrary(call.address) ? 1 : 0));
            case "/country/code/info":
                return json(object("result", location(call.address)));
            case "/update/music":
                return ok(config.get("update"));
            case "/sheild/music":
                return ok(config.get("shield"));
            case "/apps/music":
                return ok(config.get("channel_packages"));
            case "/freeze/music":
                return ok(config.get("freeze"));
            case "/ratings/music":
                return ok(config.get("ratings"));
            case "/control/music": {
                JsonObject rates = config.getAsJsonObject("rates");
                return json(object("code", 200, "data", rates.get("data"), "down_data", rates.get("down_data")));
            }
            case "/sm/likeMusic": {
                JsonElement enabled = config.getAsJsonObject("like_music").get(call.get("organic", "0"));
                boolean cidIssued = call.getInt("cid", -1) == number(config.getAsJsonObject("shield"), "cid");
                return ok(new JsonPrimitive(enabled != null && enabled.getAsBoolean() && cidIssued));
            }
            case "/sm/play_jump_shield": {
                JsonElement inAppPlayer = config.getAsJsonObject("play_jump_shield").get(call.get("protect", "0"));
                return ok(new JsonPrimitive(inAppPlayer != null && inAppPlayer.getAsBoolean()));
            }
            case "/spread/seat/ksioe/new": {
                JsonArray seats = new JsonArray();
                for (JsonElement e : catalogue.getAsJsonArray("ads")) {
                    if (call.get("app_id", "").equals(text(e.getAsJsonObject(), "app_id"))) {
                        seats.add(object("ad_id", text(e.getAsJsonObject(), "ad_id"), "admob_id", text(e.getAsJsonObject(), "admob_id")));
                    }
                }
                return json(object("code", 200, "datas", seats));
            }
            case "/music/hot_terms": {
                List<String> names = new ArrayList<>();
                for (JsonObject artist : rankedArtists()) {
                    names.add(text(artist, "name"));
                }
                return ok(new JsonPrimitive(String.join(",", names)));
            }
            case "/music/musiclist":
                return ok(home(call));
            case "/music/subject": {
                List<JsonObject> themes = objects(catalogue.getAsJsonArray("themes"));
                themes.sort(Comparator.comparingLong(theme -> number(theme, "order_num")));
                JsonArray items = new JsonArray();
                for (JsonObject theme : themes) {
                    items.add(object("name", text(theme, "name"), "img", art(call, "theme-" + number(theme, "order_num")),
                            "order_num", number(theme, "order_num"), "is_download", number(theme, "is_download")));
                }
                return ok(items);
            }
            case "/music/custom_category": {
                JsonArray classes = new JsonArray();
                for (JsonObject customClass : objects(catalogue.getAsJsonArray("custom_classes"))) {
                    if (forLanguage(customClass, call.get("l", null))) {
                        classes.add(object("class_id", number(customClass, "class_id"), "class_title", text(customClass, "title"),
                                "custom_id", number(customClass, "custom_id"), "image", art(call, "class-" + number(customClass, "class_id"))));
                    }
                }
                return ok(classes);
            }
            case "/music/custom_song": {
                JsonArray result = new JsonArray();
                for (long classId : new Gson().fromJson(call.get("classes", "[]"), long[].class)) {
                    for (JsonObject customClass : objects(catalogue.getAsJsonArray("custom_classes"))) {
                        if (number(customClass, "class_id") == classId) {
                            JsonArray videos = new JsonArray();
                            for (JsonObject song : select(customClass)) {
                                videos.add(object("video_id", text(song, "id")));
                            }
                            result.add(object("videos", videos));
                        }
                    }
                }
                return ok(result);
            }
            case "/sm/genres_list": {
                JsonArray genres = new JsonArray();
                for (JsonObject genre : page(objects(catalogue.getAsJsonArray("genres")), page, pageSize)) {
                    genres.add(object("gc_id", number(genre, "id"), "name", text(genre, "name"), "cover_url", art(call, "genre-" + number(genre, "id"))));
                }
                return json(object("code", 200, "data", genres));
            }
            case "/sm/genres_playlist_list": {
                List<JsonObject> inGenre = new ArrayList<>();
                for (JsonObject list : lists.values()) {
                    if (list.has("genre") && number(list, "genre") == call.getInt("gc_id", -1)) {
                        inGenre.add(list);
                    }
                }
                JsonArray playLists = new JsonArray();
                for (JsonObject list : page(inGenre, page, pageSize)) {
                    playLists.add(object("pl_id", number(list, "id"), "title", text(list, "title"), "count", select(list).size(),
                            "cover_url", art(call, "list-" + number(list, "id"))));
                }
                return ok(playLists);
            }
            case "/sm/genres_song_list": {
                JsonObject list = lists.get((long) call.getInt("pl_id", -1));
                if (list == null) {
                    return notFound("playlist", call.get("pl_id", ""));
                }
                List<JsonObject> listSongs = select(list);
                return json(object("code", 200, "page_count", pageCount(listSongs.size(), pageSize), "count", listSongs.size(),
                        "cover_url", art(call, "list-" + number(list, "id")), "title", text(list, "title"), "data", ids(page(listSongs, page, pageSize))));
            }
            case "/music/on_song_local_list": {
                JsonObject list = lists.get((long) call.getInt("music_id", -1));
                if (list == null) {
                    return notFound("playlist", call.get("music_id", ""));
                }
                List<JsonObject> listSongs = select(list);
                return json(object("code", 200, "count", listSongs.size(), "page_count", 1, "data", ids(listSongs)));
            }
            case "/sm/carousel_song_list": {
                JsonObject list = lists.get((long) call.getInt("cs_id", -1));
                if (list == null) {
                    return notFound("playlist", call.get("cs_id", ""));
                }
                List<JsonObject> listSongs = select(list);
                return json(object("code", 200, "count", listSongs.size(), "page_count", pageCount(listSongs.size(), pageSize),
                        "data", ids(page(listSongs, page, pageSize))));
            }
            case "/music/singer/singer_list": {
                JsonArray result = new JsonArray();
                for (JsonObject artist : page(rankedArtists(), page, pageSize)) {
                    result.add(artist(call, artist));
                }
                return ok(result);
            }
            case "/sm/singer/song_list": {
                JsonObject artist = artists.get((long) call.getInt("at_id", -1));
                if (artist == null) {
                    return notFound("artist", call.get("at_id", ""));
                }
                List<JsonObject> artistSongs = select(object("artist", number(artist, "id")));
                return json(object("code", 200, "count", artistSongs.size(), "page_total", pageCount(artistSongs.size(), pageSize),
                        "data", ids(page(artistSongs, page, pageSize))));
            }
            case "/music/singer/record_list": {
                List<JsonObject> albums = new ArrayList<>();
                for (JsonObject playlist : youTubePlaylists.values()) {
                    if (playlist.has("artist") && number(playlist, "artist") == call.getInt("at_id", -1)) {
                        albums.add(playlist);
                    }
                }
                JsonArray result = new JsonArray();
                for (JsonObject album : page(albums, page, pageSize)) {
                    result.add(object("playlist_id", text(album, "id"), "music_count", select(album).size(),
                            "pub_datetime", text(album, "published").substring(0, 10), "name", text(album, "title"),
                            "cover_url", art(call, "playlist-" + text(album, "id"))));
                }
                return ok(result);
            }
            case "/sm/artist/artist_order": {
                JsonArray recommended = new JsonArray();
                Map<String, JsonArray> byLetter = new TreeMap<>();
                for (JsonObject artist : rankedArtists()) {
                    if (artist.has("recommend") && artist.get("recommend").getAsBoolean()) {
                        recommended.add(artist(call, artist));
                    }
                    char first = Character.toUpperCase(text(artist, "name").charAt(0));
                    String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
                    byLetter.computeIfAbsent(letter, key -> new JsonArray()).add(artist(call, artist));
                }
                JsonArray groups = new JsonArray();
                for (Map.Entry<String, JsonArray> group : byLetter.entrySet()) {
                    groups.add(object("title", group.getKey(), "artists", group.getValue()));
                }
                return ok(object("recommend_artist", recommended, "order_artist", groups));
            }
            default:
                return null;
        }
    }

    /** The home sections, each list resolved to its songs; lists for another language than "l" are left out. */
    private JsonArray home(Call call) {
        JsonArray sections = new JsonArray();
        for (JsonObject section : objects(catalogue.getAsJsonArray("home"))) {
            JsonArray contents = new JsonArray();
            for (JsonObject item : objects(section.getAsJsonArray("items"))) {
                JsonArray playLists = new JsonArray();
                for (JsonElement id : item.getAsJsonArray("lists")) {
                    JsonObject list = lists.get(id.getAsLong());
                    if (list != null && forLanguage(list, call.get("l", null))) {
                        List<JsonObject> listSongs = select(list);
                        playLists.add(object("title", text(list, "title"), "id", String.valueOf(number(list, "id")),
                                "playlist_id", ids(listSongs), "count", listSongs.size()));
                    }
                }
                if (playLists.size() > 0) {
                    String firstList = playLists.get(0).getAsJsonObject().get("id").getAsString();
                    contents.add(object("title", text(item, "title"), "img", art(call, "list-" + firstList), "plist", playLists));
                }
            }
            sections.add(object("title", text(section, "title"), "primary_title", text(section, "primary_title"),
                    "line_num", number(section, "line_num"), "contents", contents));
        }
        return sections;
    }

    private JsonObject artist(Call call, JsonObject artist) {
        return object("order_num", number(artist, "order_num"), "at_id", number(artist, "id"), "name", text(artist, "name"),
                "song_count", select(object("artist", number(artist, "id"))).size(), "cover_url", art(call, "artist-" + number(artist, "id")));
    }

    /** Artists by the views of all their songs, most first, each with its rank as "order_num". */
    private List<JsonObject> rankedArtists() {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject artist : artists.values()) {
            long views = 0;
            for (JsonObject song : select(object("artist", number(artist, "id")))) {
                views += number(song, "views");
            }
            ranked.add(object("id", number(artist, "id"), "name", text(artist, "name"), "recommend", artist.get("recommend"), "views", views));
        }
        ranked.sort(BY_VIEWS);
        for (int i = 0; i < ranked.size(); i++) {
            ranked.get(i).addProperty("order_num", i + 1);
        }
        return ranked;
    }

    /**
     * The songs a catalogue entry names: its "songs" in order, or else every song of its "genre" and/or "artist", most
     * viewed first, at most "top" of them.
     */
    private List<JsonObject> select(JsonObject source) {
        List<JsonObject> result = new ArrayList<>();
        if (source.has("songs")) {
            for (JsonElement id : source.getAsJsonArray("songs")) {
                JsonObject song = songs.get(id.getAsString());
                if (song != null) {
                    result.add(song);
                }
            }
            return result;
        }
        for (JsonObject song : songs.values()) {
            if ((!source.has("genre") || number(source, "genre") == number(song, "genre"))
                    && (!source.has("artist") || number(source, "artist") == number(song, "artist"))) {
                result.add(song);
            }
        }
        result.sort(BY_VIEWS);
        return source.has("top") ? new ArrayList<>(result.subList(0, (int) Math.min(number(source, "top"), result.size()))) : result;
    }

    private boolean inIpLibrary(String address) {
        for (JsonElement prefix : catalogue.getAsJsonArray("ip_library")) {
            if (address.startsWith(prefix.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject location(String address) {
        for (JsonObject place : objects(catalogue.getAsJsonArray("ip_locations"))) {
            if (address.startsWith(text(place, "prefix"))) {
                return object("ip", address, "country_code", text(place, "country_code"), "country", text(place, "country"),
                        "sub_name", text(place, "sub_name"), "city_name", text(place, "city_name"));
            }
        }
        return object("ip", address);
    }

    // ---- YouTube Data API v3 (google-api-services-youtube) ----

    private Answer youTube(String method, Call call) {
        // A missing or snippet-less "part" only drops the snippets from the items, whereas the
        // YouTube Data API rejects a request without its required part parameter.
        final boolean snippet = call.get("part", "").contains("snippet");
        switch (method) {
            case "search": {
                // Without "type" this searches videos only, while YouTube searches videos,
                // channels and playlists; any type other than "playlist", "channel" included, is
                // answered with videos.
                if ("playlist".equals(call.get("type", "video"))) {
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonObject playlist : youTubePlaylists.values()) {
                        // Matching is word-by-word substring search over title and channel title
                        // in catalogue order; YouTube ranks search results by relevance unless
                        // "order" is given, and "order" is ignored here.
                        if (matches(text(playlist, "title") + " " + channelTitles.get(text(playlist, "channel")), call.get("q", ""))) {
                            found.add(playlist);
                        }
                    }
                    return json(youTubePage("youtube#searchListResponse", found, call, (playlist, position) -> object("kind", "youtube#searchResult",
                            "id", object("kind", "youtube#playlist", "playlistId", text(playlist, "id")),
                            "snippet", snippet ? playlistSnippet(call, playlist) : null)));
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject song : songs.values()) {
                    if (matches(text(song, "title") + " " + text(song, "description") + " " + channelTitles.get(channel(song)), call.get("q", ""))) {
                        found.add(song);
                    }
                }
                // Video hits always come most viewed first, whatever "order" asks for.
                found.sort(BY_VIEWS);
                return json(youTubePage("youtube#searchListResponse", found, call, (song, position) -> object("kind", "youtube#searchResult",
                        "id", object("kind", "youtube#video", "videoId", text(song, "id")),
                        "snippet", snippet ? videoSnippet(call, song) : null)));
            }
            case "videos": {
                List<JsonObject> found = new ArrayList<>();
                for (String id : call.get("id", "").split(",")) {
                    if (songs.containsKey(id.trim())) {
                        found.add(songs.get(id.trim()));
                    }
                }
                return json(youTubePage("youtube#videoListResponse", found, call, (song, position) -> object("kind", "youtube#video",
                        "id", text(song, "id"), "snippet", snippet ? videoSnippet(call, song) : null)));
            }
            case "playlistItems": {
                final JsonObject playlist = youTubePlaylists.get(call.get("playlistId", ""));
                if (playlist == null) {
                    return youTubeError(404, "playlistNotFound", "No playlist with the id given in playlistId.");
                }
                return json(youTubePage("youtube#playlistItemListResponse", select(playlist), call, (song, position) -> {
                    JsonObject itemSnippet = videoSnippet(call, song);
                    itemSnippet.remove("liveBroadcastContent");
                    itemSnippet.addProperty("publishedAt", text(playlist, "published"));
                    itemSnippet.addProperty("channelId", text(playlist, "channel"));
                    itemSnippet.addProperty("channelTitle", channelTitles.get(text(playlist, "channel")));
                    itemSnippet.addProperty("playlistId", text(playlist, "id"));
                    itemSnippet.addProperty("position", position);
                    itemSnippet.add("resourceId", object("kind", "youtube#video", "videoId", text(song, "id")));
                    // Item ids are the playlist id, a dot and the position, and publishedAt is the
                    // playlist's date; YouTube gives playlist items opaque ids and the time each
                    // video was added.
                    return object("kind", "youtube#playlistItem", "id", text(playlist, "id") + "." + position, "snippet", snippet ? itemSnippet : null);
                }));
            }
            case "playlists": {
                // Without mine=true the list stays empty; YouTube requires one of mine, id or
                // channelId and reports an error when none is given, and filtering by id or
                // channelId is not offered here.
                if ("true".equals(call.get("mine", "")) && call.account == null) {
                    return youTubeError(401, "authError", "Login Required.");
                }
                List<JsonObject> found = new ArrayList<>();
                JsonObject account = catalogue.getAsJsonObject("youtube").getAsJsonObject("account");
                // A token for any account other than the catalogue's one gets an empty list rather
                // than an error.
                String channel = text(account, "email").equals(call.account) ? text(account, "channel_id") : null;
                for (JsonObject playlist : youTubePlaylists.values()) {
                    if ("true".equals(call.get("mine", "")) && text(playlist, "channel").equals(channel)) {
                        found.add(playlist);
                    }
                }
                return json(youTubePage("youtube#playlistListResponse", found, call, (playlist, position) -> object("kind", "youtube#playlist",
                        "id", text(playlist, "id"), "snippet", snippet ? playlistSnippet(call, playlist) : null)));
            }
            default:
                return youTubeError(404, "notFound", "No such method: " + method);
        }
    }

    /** One page of a YouTube list: "pageToken" is the offset of its first item, "maxResults" 0 to 50 (5 if not given). */
    private static <T> JsonObject youTubePage(String kind, List<T> all, Call call, BiFunction<T, Integer, JsonObject> item) {
        // YouTube page tokens are opaque strings; here any number is accepted as a start offset,
        // and a negative one counts as 0.
        int offset = Math.max(0, call.getInt("pageToken", 0));
        // Out-of-range maxResults values are clamped into 0 to 50 instead of being rejected as
        // YouTube does; e.g. 80 gives pages of 50, and 0 gives empty pages with no nextPageToken.
        int max = Math.min(50, Math.max(0, call.getInt("maxResults", 5)));
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + max); i++) {
            items.add(item.apply(all.get(i), i));
        }
        // The previous token steps back one page size from the offset and stops at 0, e.g. offset
        // 3 with max 5 gives "0".
        return object("kind", kind, "nextPageToken", offset + max < all.size() ? String.valueOf(offset + max) : null,
                "prevPageToken", offset > 0 ? String.valueOf(Math.max(0, offset - max)) : null,
                "pageInfo", object("totalResults", all.size(), "resultsPerPage", max), "items", items);
    }

    private JsonObject videoSnippet(Call call, JsonObject song) {
        return object("publishedAt", text(song, "published"), "channelId", channel(song), "title", text(song, "title"),
                "description", text(song, "description"), "thumbnails", thumbnails(call, "song-" + text(song, "id")),
                "channelTitle", channelTitles.get(channel(song)), "liveBroadcastContent", "none");
    }

    private JsonObject playlistSnippet(Call call, JsonObject playlist) {
        return object("publishedAt", text(playlist, "published"), "channelId", text(playlist, "channel"), "title", text(playlist, "title"),
                "description", "", "thumbnails", thumbnails(call, "playlist-" + text(playlist, "id")),
                "channelTitle", channelTitles.get(text(playlist, "channel")));
    }

    private static JsonObject thumbnails(Call call, String name) {
        String url = art(call, name);
        // All three sizes name the same 64 by 64 picture, despite the sizes stated, while YouTube
        // serves a separate image for each size.
        return object("default", object("url", url, "width", 120, "height", 90), "medium", object("url", url, "width", 320, "height", 180),
                "high", object("url", url, "width", 480, "height", 360));
    }

    private String channel(JsonObject song) {
        return text(artists.get(number(song, "artist")), "channel_id");
    }

    private static Answer youTubeError(int status, String reason, String message) {
        JsonArray errors = new JsonArray();
        errors.add(object("domain", "youtube", "reason", reason, "message", message));
        return json(status, object("error", object("code", status, "message", message, "errors", errors)));
    }

    /**
     * A video's stream: "/get_video_info?video_id=ID[&quality=HEIGHT]" names its URL, "/videos/ID/stream?quality=HEIGHT"
     * plays it (a tone whose sample rate grows with the picture height); an id that isn't a catalogue song is not found.
     */
    private Answer videoStream(Call call) {
        // YouTube's get_video_info answered URL-encoded form data; this one answers JSON whose
        // streamUrl points back at this server.
        Matcher streamPath = VIDEO_STREAM.matcher(call.path);
        String id = streamPath.matches() ? streamPath.group(1) : call.get("video_id", "");
        int quality = call.getInt("quality", DEFAULT_QUALITY);
        // A quality of 0 or less, or a non-numeric one (which falls back to 360), is checked here,
        // so only a song id from the catalogue ever gets a stream.
        if (!songs.containsKey(id) || quality <= 0) {
            return json(404, object("code", 404, "message", "No stream of video " + id + " at quality " + quality));
        }
        if (streamPath.matches()) {
            // The stream is a 10-second audio-only WAV tone, not a video, with its sample rate set
            // from the height: 360 gives 360 * 100 / 3 = 12000 Hz, so higher qualities only give
            // bigger files.
            return new Answer(200, "audio/wav", wav(id.hashCode(), VIDEO_MILLIS, quality * 100 / 3));
        }
        return json(object("videoId", id, "quality", quality, "streamUrl", call.base + "videos/" + id + "/stream?quality=" + quality));
    }

    // ---- SoundCloud (soundcloud/SoundCloudService) ----

    private Answer soundCloud(Call call) {
        if (call.path.equals("/search/tracks")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject track : soundCloudTracks.values()) {
                // Track and playlist searches match every query word inside title plus username,
                // then sort by plays or likes, instead of SoundCloud's own ranking.
                if (matches(text(track, "title") + " " + text(soundCloudUsers.get(number(track, "user")), "username"), call.get("q", ""))) {
                    found.add(track);
                }
            }
            found.sort(Comparator.comparingLong((JsonObject track) -> number(track, "playback_count")).reversed());
            return json(soundCloudPage(found, call, this::track));
        }
        if (call.path.equals("/search/playlists")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject playlist : soundCloudPlaylists.values()) {
                if (matches(text(playlist, "title") + " " + text(soundCloudUsers.get(number(playlist, "user")), "username"), call.get("q", ""))) {
                    found.add(playlist);
                }
            }
            found.sort(Comparator.comparingLong((JsonObject playlist) -> number(playlist, "likes_count")).reversed());
            return json(soundCloudPage(found, call, this::soundCloudPlaylist));
        }
        Matcher playlistPath = SOUND_CLOUD_PLAYLIST.matcher(call.path);
        if (playlistPath.matches()) {
            JsonObject playlist = soundCloudPlaylists.get(Long.parseLong(playlistPath.group(1)));
            if (playlist == null) {
                return json(404, object("errors", object("error_message", "404 - Not Found")));
            }
            // "/playlists/ID/tracks" is paged with offset and limit like the searches, while
            // "/playlists/ID" embeds every track at once.
            return json(playlistPath.group(2) == null ? soundCloudPlaylist(call, playlist) : soundCloudPage(tracksOf(playlist), call, this::track));
        }
        Matcher streamPath = SOUND_CLOUD_STREAM.matcher(call.path);
        if (streamPath.matches() && soundCloudTracks.containsKey(Long.parseLong(streamPath.group(1)))) {
            JsonObject track = soundCloudTracks.get(Long.parseLong(streamPath.group(1)));
            // SoundCloud stream URLs need a client id and give MP3 audio; here the track's
            // stream_url serves an 8000 Hz WAV tone straight away, as long as the track's
            // catalogue duration in milliseconds.
            return new Answer(200, "audio/wav", wav(number(track, "id"), number(track, "duration"), 8000));
        }
        return null;
    }

    /** One page of a SoundCloud collection ("offset", "limit"), with "next_href" to the next page while there is one. */
    private static JsonObject soundCloudPage(List<JsonObject> all, Call call, BiFunction<Call, JsonObject, JsonObject> item) {
        int offset = Math.max(0, call.getInt("offset", 0));
        int limit = Math.min(200, Math.max(1, call.getInt("limit", 10)));
        JsonArray collection = new JsonArray();
        // Offsets past the end give an empty collection rather than an error, because both subList
        // bounds are capped at the list size.
        for (JsonObject entry : all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit))) {
            collection.add(item.apply(call, entry));
        }
        String next = null;
        // SoundCloud returns the collection and next_href wrapper only when linked_partitioning is
        // asked for; this answer always has it, and next_href keeps every parameter of the call,
        // with only the offset advanced by the limit.
        if (offset + limit < all.size()) {
            Map<String, String> params = new LinkedHashMap<>(call.params);
            params.put("offset", String.valueOf(offset + limit));
            // next_href is built from the Host header the call was sent with, so a client that
            // reached this server through another address gets links to that same address.
            next = call.base + call.path.substring(1) + "?" + query(params);
        }
        return object("collection", collection, "next_href", next, "total_results", all.size());
    }

    private List<JsonObject> tracksOf(JsonObject playlist) {
        List<JsonObject> tracks = new ArrayList<>();
        for (JsonElement id : playlist.getAsJsonArray("tracks")) {
            if (soundCloudTracks.containsKey(id.getAsLong())) {
                tracks.add(soundCloudTracks.get(id.getAsLong()));
            }
        }
        return tracks;
    }

    private JsonObject track(Call call, JsonObject track) {
        return object("kind", "track", "id", number(track, "id"), "title", text(track, "title"), "duration", number(track, "duration"),
                "playback_count", number(track, "playback_count"), "artwork_url", art(call, "sc-track-" + number(track, "id") + "-large"),
                "stream_url", call.base + "tracks/" + number(track, "id") + "/stream", "user", soundCloudUser(call, number(track, "user")));
    }

    private JsonObject soundCloudPlaylist(Call call, JsonObject playlist) {
        JsonArray tracks = new JsonArray();
        for (JsonObject track : tracksOf(playlist)) {
            tracks.add(track(call, track));
        }
        return object("kind", "playlist", "id", number(playlist, "id"), "title", text(playlist, "title"), "track_count", tracks.size(),
                "likes_count", number(playlist, "likes_count"), "artwork_url", art(call, "sc-playlist-" + number(playlist, "id") + "-large"),
                "user", soundCloudUser(call, number(playlist, "user")), "tracks", tracks);
    }

    private JsonObject soundCloudUser(Call call, long id) {
        return object("kind", "user", "id", id, "username", text(soundCloudUsers.get(id), "username"), "avatar_url", art(call, "sc-user-" + id + "-large"));
    }

    /** A mono 8-bit WAV tone of that length and sample rate, its pitch taken from the id. */
    private static byte[] wav(long id, long durationMillis, int rate) {
        int samples = (int) (rate * durationMillis / 1000);
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        double hertz = 220 + Math.floorMod(id, 12L) * 20;
        for (int i = 0; i < samples; i++) {
            wav.put((byte) (128 + 40 * Math.sin(2 * Math.PI * hertz * i / rate)));
        }
        return wav.array();
    }

    // ---- helpers ----

    /** The placeholder image of one thing: a plain square in a colour taken from its name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // The hue comes from the low 16 bits of the name's hash, so the same name always gets the
        // same colour on every run.
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.7f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String art(Call call, String name) {
        return call.base + "art/" + name + ".png";
    }

    /** True when every word of the query is in the text, ignoring case; an empty query matches everything. */
    private static boolean matches(String text, String query) {
        String haystack = text.toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean forLanguage(JsonObject entry, String language) {
        return !entry.has("lang") || text(entry, "lang").equalsIgnoreCase(language);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int pageSize = size < 1 ? PAGE_SIZE : size;
        int from = (Math.max(page, 1) - 1) * pageSize;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static int pageCount(int count, int size) {
        int pageSize = size < 1 ? PAGE_SIZE : size;
        return (count + pageSize - 1) / pageSize;
    }

    private static JsonArray ids(List<JsonObject> songs) {
        JsonArray ids = new JsonArray();
        for (JsonObject song : songs) {
            ids.add(text(song, "id"));
        }
        return ids;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement e : array) {
            objects.add(e.getAsJsonObject());
        }
        return objects;
    }

    private static void index(JsonArray array, Map<Long, JsonObject> byId) {
        for (JsonObject entry : objects(array)) {
            byId.put(number(entry, "id"), entry);
        }
    }

    /** A JSON object from key/value pairs; a null value leaves its key out. */
    private static JsonObject object(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                object.add((String) pairs[i], (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty((String) pairs[i], (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty((String) pairs[i], (Boolean) value);
            } else if (value != null) {
                object.addProperty((String) pairs[i], value.toString());
            }
        }
        return object;
    }

    private static String text(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private static long number(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? 0 : object.get(key).getAsLong();
    }

    private static Answer ok(JsonElement data) {
        return json(object("code", 200, "data", data));
    }

    private static Answer notFound(String what, String id) {
        return json(object("code", 404, "message", "No " + what + " with id " + id));
    }

    private static Answer json(JsonElement body) {
        return json(200, body);
    }

    private static Answer json(int status, JsonElement body) {
        return new Answer(status, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parse(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    params.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8"),
                            equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static String query(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
