/*
 * Keeps the user's favorite and downloaded video ids, view counts and playback positions in memory
 * as a process-wide singleton, and writes each change back to preferences as JSON. Category and
 * video lists are read from encrypted JSON that the request callbacks cache in preferences, and
 * are decrypted here. It also derives the remote video and subtitle URLs. The local file names of
 * downloads are the MD5 hashes of those URLs.
 */
package com.obnorio.learnenglishlistening.data;

import android.content.Context;
import android.net.Uri;

import com.obnorio.learnenglishlistening.download.DownloadService;
import com.obnorio.learnenglishlistening.model.Category;
import com.obnorio.learnenglishlistening.model.SubItem;
import com.obnorio.learnenglishlistening.model.Subtitle;
import com.obnorio.learnenglishlistening.model.Video;
import com.obnorio.learnenglishlistening.util.ErrorCallback;
import com.obnorio.learnenglishlistening.util.FileUtil;
import com.obnorio.learnenglishlistening.util.Preferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class ContentRepository {
    /**
     * Set by init or lazily by getInstance. Each init call replaces it with a new instance loaded
     * from preferences.
     */
    private static ContentRepository instance;

    /**
     * Favorites and downloads are ordered newest first, because additions go to index 0.
     */
    private final ArrayList<String> favorites;
    private final ArrayList<String> downloads;
    private final HashMap<String, Integer> timeViews;
    public final HashMap<String, Integer> viewCounts;

    public interface LoadCallback<T> {
        void onSuccess(T object);

        void onFailure();
    }


    public static void init(Context context) {
        instance = new ContentRepository(context);
    }

    /**
     * Loads four collections from preferences, and each one defaults to "[]". For the two maps
     * this still parses to an empty map, because Gson also reads a map written as a JSON array of
     * key/value pairs.
     */
    private ContentRepository(Context context) {
        String json;
        Type type;

        json = Preferences.getString(context, "VIDEO_FAVORITE_KEY", "[]");
        type = new TypeToken<ArrayList<String>>() {
        }.getType();
        favorites = new Gson().fromJson(json, type);

        json = Preferences.getString(context, "VIDEO_DOWNLOAD_KEY", "[]");
        type = new TypeToken<ArrayList<String>>() {
        }.getType();
        downloads = new Gson().fromJson(json, type);

        json = Preferences.getString(context, "COUNT_VIEW_KEY", "[]");
        type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        viewCounts = new Gson().fromJson(json, type);

        json = Preferences.getString(context, "TIME_VIEW_KEY", "[]");
        type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        timeViews = new Gson().fromJson(json, type);
    }

    public static ContentRepository getInstance(Context context) {
        if (instance == null) {
            init(context);
        }
        return instance;
    }


    /**
     * Returns an empty list when context is null or when decryption yields an empty string.
     * Otherwise it parses the decrypted JSON into categories.
     */
    public final List<Category> getCategories(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }
        String key = "LIST_CATEGORY";
        // Falls back to the bundled encrypted category list when nothing is cached
        String data = Preferences.getString(context, key, "133085e717e0d653bb403598b4bcb4a62aa5348e58ccf05c9fdd74193647c66d5a64022b2e7e40ae7c58938be385e44f387448ba4ac35bdc9e05f0448a508369ff7cfa413826718f867226d2e27926a2b4a0abed1e1522fc9821fe4149522aa295fd0df4ca2368e8fd63d08e39ff16a1e94d630eb6590981046cec06bf76fdce5ce67f99a4a2a9632352ed644fdcbece3f19f2886d3ca01e8e4aa87d8ed6048173376d71f88a05382a5c48e8f968a0e80885035cea3a932434e41b6550ea5d9a225c5010b769a57b3a43ab4f4ffde4a924c79a2086a5da37b6c5a7e4344e11b8b83f6af03461538590749e454e944e6fd16455b400bf167384e99a651f8cfc4543eeedf1d4d8d9e49a3c89ac955ad44656d6736dabaa9b611ff1e8b413a2c6bf35b6bd61ea06dd3e144d3e994fa188bf15fe264e97dec71554bf6906f5f3c399c9101033abe2636c3760f243586100431e7e82cb56217bccf19e015653bf482d67b37edd3d0a4704960fcfa85862cbf6d1b3b14f9e8a48ece55df3914a9e368d9a3e4d3d314ac40b02d2f7580cf256bfa4968d20b1b270a16f7465b7b1b7dba4e16dca7fa6d4409be1e9a67d892ed97e0989f90cf4bd236a4e88dd858764ea99c562d9671a54b234885d390e1668b95985a6b11121933433fe2b3e6979b8f17212fb3cbae194498edcc94202673fa8270a6a66d0d4fa8cf7c8b92f2cc26c2f6b23422028460a0dc45c8b100f8b4d1bbe17f20960f74b76c6d487f4812df99e1c69055994b20f2253cec7fa87c7e616cc090bf9f8c34ebc77481e99ba435c9dedd2b2fd1d48845012707b621374b23604985c6a1371bcdbb187b1f43f492386386d2e94d34a234aad00ec5c58c3abf1679b0dbfe491b10af371c4781f599c2078ac9c505b0b400f9fc83f00698eeef7dd93a1b1e057841f15d35784faf2e8bef5");
        String json = new ErrorCallback(context).decrypt(data);
        if (!json.isEmpty()) {
            Type type = new TypeToken<List<Category>>() {
            }.getType();
            List<Category> categories = new Gson().fromJson(json, type);
            return categories;
        }
        return new ArrayList<>();
    }

    public final List<Video> getVideos(Context context, Category category) {
        if (context == null) {
            return new ArrayList<>();
        }
        // Spaces are stripped from the category name, so "Science Talks" maps to
        // "CATEGORY_DETAIL_ScienceTalks". VideoCallback builds the same key when caching, so both
        // must change together.
        String key = "CATEGORY_DETAIL_" + category.getName().replace(" ", "");
        // Also replaces the shared Preferences.preferences handle with the "APPS" file opened in
        // private mode.
        String data = (Preferences.preferences = context.getSharedPreferences("APPS", Context.MODE_PRIVATE)).getString(key, null);
        String json = new ErrorCallback(context).decrypt(data);
        if (!json.isEmpty()) {
            Type type = new TypeToken<List<Video>>() {
            }.getType();
            List<Video> videos = new Gson().fromJson(json, type);
            return videos;
        }
        return new ArrayList<>();
    }

    public static String getVideoUrl(Video video) {
        return "https://s2.media-host.example/ted/videos/" + Uri.encode(video.getTitleMap(), "utf-8");
    }

    /**
     * Slot 0 defaults to the device language and every other slot defaults to "en", until a value
     * is saved under "SUBTITLE_LANG_KEY" plus the index. With a French device locale, index 0
     * gives "fr" and index 1 gives "en".
     */
    public static String getSubtitleLang(Context context, int index) {
        String key = "SUBTITLE_LANG_KEY" + index;
        String lang = index == 0 ? Locale.getDefault().getLanguage() : "en";
        return Preferences.getString(context, key, lang);
    }

    public static String getSubtitleUrl(Video video) {
        return "https://s2.media-host.example/ted-ed/api/subs/" + video.getId();
    }

    /**
     * Picks subtitle items in order of preference: the exact language code, then "en", then the
     * first entry. For codes [de, en] and lang "fr", the English items are returned. An empty list
     * throws IndexOutOfBoundsException at the last step, and a subtitle with a null code throws
     * NullPointerException at the equals call.
     */
    public static List<SubItem> findSubItems(List<Subtitle> subtitles, String lang) {
        for (Subtitle subtitle : subtitles) {
            if (subtitle.getCode().equals(lang)) {
                return subtitle.getSubItems();
            }
        }
        for (Subtitle subtitle : subtitles) {
            if (subtitle.getCode().equals("en")) {
                return subtitle.getSubItems();
            }
        }
        return subtitles.get(0).getSubItems();
    }

    /**
     * A duplicate id is ignored. A new id goes to the front, and then the whole list is saved.
     */
    public final synchronized void addFavorite(Context context, Video video) {
        if (!favorites.contains(video.getId())) {
            favorites.add(0, video.getId());
            saveFavorites(context);
        }
    }

    public final void removeFavorite(Context context, Video video) {
        favorites.remove(video.getId());
        saveFavorites(context);
    }

    public final boolean isFavorite(Video video) {
        return favorites.contains(video.getId());
    }

    /**
     * Returns -1 when the id is not a favorite.
     */
    public final int indexOfFavorite(String videoId) {
        return favorites.indexOf(videoId);
    }

    private void saveFavorites(Context context) {
        // Rewrites the whole list as a JSON array under the key the constructor reads.
        Preferences.putString(context, "VIDEO_FAVORITE_KEY", new Gson().toJson(favorites));
    }

    public final synchronized void addDownload(Context context, String videoId) {
        if (!downloads.contains(videoId)) {
            downloads.add(0, videoId);
            saveDownloads(context);
        }
    }

    /**
     * File names are rebuilt the same way getVideoFile and getSubtitleFile build them: the MD5 of
     * the remote URL, inside the "EnglishScience" download directory. If either URL scheme
     * changes, files saved under the old names are no longer found.
     */
    public final void removeDownload(Context context, Video video) {
        String fileName = DownloadService.md5(getVideoUrl(video));
        String subFileName = DownloadService.md5(getSubtitleUrl(video));
        File videoFile = new File(DownloadService.getDownloadDirectory(context, "EnglishScience"), fileName);
        File subtitleFile = new File(DownloadService.getDownloadDirectory(context, "EnglishScience"), subFileName);

        FileUtil.deleteFile(videoFile);
        FileUtil.deleteFile(subtitleFile);

        downloads.remove(video.getId());
        saveDownloads(context);
    }

    public final boolean isDownloaded(String videoId) {
        return downloads.contains(videoId);
    }

    public final int indexOfDownload(String videoId) {
        return downloads.indexOf(videoId);
    }

    private void saveDownloads(Context context) {
        Preferences.putString(context, "VIDEO_DOWNLOAD_KEY", new Gson().toJson(downloads));
    }

    /**
     * This is the path where a downloaded video is looked up, named by the MD5 of its remote URL.
     */
    public static File getVideoFile(Context context, Video video) {
        String videoURL = getVideoUrl(video);
        return new File(DownloadService.getDownloadDirectory(context, "EnglishScience"), DownloadService.md5(videoURL));
    }

    public static File getSubtitleFile(Context context, Video video) {
        String subtitleURL = getSubtitleUrl(video);
        return new File(DownloadService.getDownloadDirectory(context, "EnglishScience"), DownloadService.md5(subtitleURL));
    }

    /**
     * Overwrites the stored position for this video and saves the whole map on every call.
     */
    public final void saveTimeViewed(Context context, Video video, int timeMillis) {
        timeViews.put(video.getId(), timeMillis);
        Preferences.putString(context, "TIME_VIEW_KEY", new Gson().toJson(timeViews));
    }

    /**
     * A video with no saved position reports 0.
     */
    public final int getTimeViewed(Video video) {
        Integer viewed = timeViews.get(video.getId());
        if (viewed == null) {
            return 0;
        }
        return viewed;
    }
}
