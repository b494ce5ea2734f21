/*
 * Receives the subtitles fetched for a video. When the list is non-empty, it copies each entry's
 * language code and name from the video's own subtitle entries that have the same file name, then
 * passes the list on. An empty list or a failed request is reported as onFailure.
 */
package com.obnorio.learnenglishlistening.data;

import com.obnorio.learnenglishlistening.model.Subtitle;
import com.obnorio.learnenglishlistening.model.Video;

import java.util.List;

public final class SubtitleLoadTask implements JsonPostRequest.ResultCallback<List<Subtitle>> {
    final ContentRepository.LoadCallback callback;
    final ContentRepository repository;
    final Video video;

    public SubtitleLoadTask(ContentRepository contentRepository, Video video, ContentRepository.LoadCallback loadCallback) {
        this.repository = contentRepository;
        this.video = video;
        this.callback = loadCallback;
    }

    @Override
    public final void onSuccess(final List<Subtitle> list, String json) {
        if (list.size() > 0) {
            // The merge and the onSuccess call run on a new background thread. The caller's
            // callback therefore does not run on the thread that delivered the response, and it
            // must switch threads itself for any UI work.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    // Copy language code and name from the video's subtitle entries with the same file name
                    for (Subtitle newSubtitle : list) {
                        for (Subtitle subtitle : video.getSubtitles()) {
                            if (subtitle.getFileName().equals(newSubtitle.getFileName())) {
                                newSubtitle.setCode(subtitle.getCode());
                                newSubtitle.setLang(subtitle.getLang());
                            }
                        }
                    }
                    callback.onSuccess(list);
                }
            }).start();
        } else {
            this.callback.onFailure();
        }
    }

    @Override
    public final void onFailure() {
        this.callback.onFailure();
    }
}
