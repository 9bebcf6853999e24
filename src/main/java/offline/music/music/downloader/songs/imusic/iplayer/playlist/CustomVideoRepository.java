/*
 * Builds the custom video list from the classes the user has checked. getJoinedIds reads those
 * classes through ActivityContext and turns their class ids into a JSON array string. fetchVideos
 * sends that string to the cached service for page 1 of the customized lists, and sampleVideos
 * caps each list at an equal share of 50 videos, choosing at random when a list is larger. The
 * work runs on new threads, and only the final, complete list reaches the subscriber of
 * loadCustomVideos.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import rx.functions.Func1;
import rx.Observable;
import offline.music.music.downloader.songs.imusic.iplayer.data.CustomClass;
import offline.music.music.downloader.songs.imusic.iplayer.data.CustomVideoData;
import offline.music.music.downloader.songs.imusic.iplayer.data.CustomizedMusicList;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenericResponse;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.ActivityContext;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

/**
 * Data repos for the custom list.
 */
public class CustomVideoRepository implements VideoDataSource {
    /**
     * Serializes the id array: a long[] holding 3 and 7 becomes [3,7], and an empty one becomes
     * [].
     */
    private final com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();

    @Override
    public Observable<List<CustomVideoData>> loadCustomVideos() {
        return getJoinedIds().flatMap(new Func1<String, Observable<List<CustomVideoData>>>() {
                    @Override
                    public Observable<List<CustomVideoData>> call(String s) {
                        return fetchVideos(s);
                    }
                });
    }

    private Observable<String> getJoinedIds() {
        // The explicit type keeps the single-item overload instead of the Iterable one
        return Observable.<List<CustomClass>>just(new ActivityContext(AppContextHolder.getContext()).loadChecked())
                .map(new Func1<List<CustomClass>, String>() {
                       @Override
                       public String call(List<CustomClass> items) {
                           return joinIds(items) ;
                       }

                    public String joinIds(List<CustomClass> items) {
                        long[] ids=new long[items.size()];
                        for(int i=0;i<items.size();++i){
                            ids[i]=items.get(i).getClassId();
                        }
                        return gson.toJson(ids);
                    }
                });
    }

    /**
     * Requests page 1 of the customized lists for the JSON id string, subscribing and observing on
     * new threads.
     */
    private Observable<List<CustomVideoData>> fetchVideos(String joined) {
        return ServiceFactory.getCachedService(AppContextHolder.getContext())
                .getCustomizedLists(joined, 1)
                .subscribeOn(rx.schedulers.Schedulers.newThread()).observeOn(rx.schedulers.Schedulers.newThread())
                .flatMap(new Func1<GenericResponse<ArrayList<CustomizedMusicList>>, Observable<List<CustomVideoData>>>() {
                    @Override
                    public Observable<List<CustomVideoData>> call(GenericResponse<ArrayList<CustomizedMusicList>> response) {
                        return extractVideos(response);
                    }

                    // Returns null instead of an Observable when the response or its data is
                    // missing.
                    public Observable<List<CustomVideoData>> extractVideos(GenericResponse<ArrayList<CustomizedMusicList>> response) {
                        if (null == response) {
                            return null;
                        }
                        List<CustomizedMusicList> lists = response.getData();
                        if (null == lists) {
                            return null;
                        }
                        return sampleVideos(lists);
                    }
                }).filter(new Func1<List<CustomVideoData>, Boolean>() {
                    @Override
                    public Boolean call(List<CustomVideoData> p1) {
                        return isPresent(p1);
                    }

                    public Boolean isPresent(List<CustomVideoData> videos) {
                        return videos != null;
                    }
                }).takeLast(1);
    }

    /**
     * Emits the shared videos list once for each customized list, each time after adding that
     * list's picks, so the last emission holds every pick.
     */
    private Observable<List<CustomVideoData>> sampleVideos(List<CustomizedMusicList> lists) {
        final List<CustomVideoData> videos = new ArrayList<>();
        final int count = lists.size();
        // With no lists, the empty result is emitted at once.
        if (count <= 0) {
            return Observable.<List<CustomVideoData>>just(videos);
        }
        // Integer share per list, so the total stays at most 50. For example, 3 lists give 16
        // each, 48 at most, and 7 lists give 7 each. More than 50 lists give a share of 0, so no
        // video is picked.
        final int limit = 50 / count;
        return Observable.from(lists)
                .map(new Func1<CustomizedMusicList, List<CustomVideoData>>() {
                    @Override
                    public List<CustomVideoData> call(CustomizedMusicList p1) {
                        return pickVideos(p1);
                    }

                    public List<CustomVideoData> pickVideos(CustomizedMusicList musicList) {
                        ArrayList<CustomVideoData> fetched = musicList.getVideos();
                        if (null != fetched) {
                            int count = fetched.size();
                            // A list no longer than the share is taken whole, minus any null
                            // entries.
                            if (count <= limit) {
                                for (int i = 0; i < count; ++i) {
                                    CustomVideoData video = fetched.get(i);
                                    if (null != video) {
                                        videos.add(video);
                                    }
                                }
                            } else {
                                // Otherwise random indices are drawn until the share is reached,
                                // and the set discards repeated draws. For example, a share of 16
                                // from 40 videos picks 16 different positions.
                                Set<Integer> reference = new HashSet<>();
                                while (reference.size() < limit) {
                                    if (reference.size() >= count) {
                                        break;
                                    }
                                    int next = new Random().nextInt(count);
                                    reference.add(next);
                                }
                                // Picks follow HashSet iteration order, not list order, and null
                                // entries are skipped, so a list can yield fewer videos than its
                                // share.
                                for (int index : reference) {
                                    CustomVideoData video = fetched.get(index);
                                    if (null != video) {
                                        videos.add(video);
                                    }
                                }
                            }
                        }
                        // Each source list gets back the same shared list, not a list of its own.
                        return videos;
                    }
                });
    }
}
