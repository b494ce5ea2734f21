package com.obnorio.learnenglishlistening.data;

import android.content.Context;

import com.obnorio.learnenglishlistening.model.Subtitle;
import com.obnorio.learnenglishlistening.model.Video;
import com.obnorio.learnenglishlistening.util.ErrorCallback;
import com.obnorio.learnenglishlistening.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Loads subtitles from the downloaded file instead of the network. The file read, the decryption
 * and the callback all run on whichever thread calls run().
 */
public final class LocalSubtitleLoader implements Runnable {
    final ContentRepository.LoadCallback callback;
    final Context context;
    final ContentRepository repository;
    final Video video;

    public LocalSubtitleLoader(ContentRepository contentRepository, Context context, Video video, ContentRepository.LoadCallback loadCallback) {
        this.repository = contentRepository;
        this.context = context;
        this.video = video;
        this.callback = loadCallback;
    }

    @Override
    public final void run() {
        // Uses the same file name the download used, derived from the subtitle URL.
        File subtitleFile = ContentRepository.getSubtitleFile(this.context, this.video);
        String fileContent = FileUtil.readFile(subtitleFile);
        String decrypt = new ErrorCallback(this.context).decrypt(fileContent);
        Type type = new TypeToken<ArrayList<Subtitle>>() {
        }.getType();
        // The parsed list is passed on even when it is empty, unlike SubtitleLoadTask, which fails
        // on an empty list. A missing or unreadable file gives no list and fails.
        ArrayList<Subtitle> list = new Gson().fromJson(decrypt, type);
        if (list == null) {
            this.callback.onFailure();
            return;
        }
        // Copy language code and name from the video's subtitle entries with the same file name
        for (Subtitle newSubtitle : list) {
            for (Subtitle subtitle : this.video.getSubtitles()) {
                if (subtitle.getFileName().equals(newSubtitle.getFileName())) {
                    newSubtitle.setCode(subtitle.getCode());
                    newSubtitle.setLang(subtitle.getLang());
                }
            }
        }
        this.callback.onSuccess(list);
    }
}
