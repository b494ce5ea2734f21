// Stand-in for Glide's RequestBuilder.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image off the main thread, decodes it and sets it on an ImageView on the main thread.
 * A load clears the view when it starts, and a failed one leaves it empty; a newer request for the
 * same view wins over an older one.
 */
public class RequestBuilder {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest request per view; touched on the main thread only. */
    private static final Map<ImageView, RequestBuilder> LATEST = new WeakHashMap<>();

    private final Object model;
    private boolean centerCrop;

    RequestBuilder(Object model) {
        this.model = model;
    }

    /** Transition options; the cross-fade of this stand-in shows the image at once. */
    public RequestBuilder transition(DrawableTransitionOptions options) {
        return this;
    }

    /** Center crop. */
    public RequestBuilder centerCrop() {
        centerCrop = true;
        return this;
    }

    public void into(final ImageView view) {
        if (centerCrop) {
            // Only the view's scale type is set; the library crops the bitmap itself.
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setImageDrawable(null);
        LATEST.put(view, this);
        final Handler main = new Handler(Looper.getMainLooper());
        // Every load reads and decodes the source again at full size; the library caches results
        // and downsamples them to the view's size.
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                byte[] bytes = read(model);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException | RuntimeException e) {
                // failed: the view stays empty
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (LATEST.get(view) == this) {
                    LATEST.remove(view);
                    if (result != null) {
                        view.setImageBitmap(result);
                    }
                }
            });
        });
    }

    private static byte[] read(Object model) throws IOException {
        if (model instanceof File) {
            return Files.readAllBytes(((File) model).toPath());
        }
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(String.valueOf(model));
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                return connection.getInputStream().readAllBytes();
            } finally {
                connection.disconnect();
            }
        }
        if (scheme == null || "file".equals(scheme)) {
            return Files.readAllBytes(new File(uri.getPath()).toPath());
        }
        throw new IOException("Unsupported model " + model);
    }
}
