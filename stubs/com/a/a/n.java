// Stand-in for Volley's RequestQueue (shrunk name com.a.a.n).
package com.a.a;

import android.os.Handler;
import android.os.Looper;

import com.a.a.a.i;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Performs each added request over HTTP(S) on a background thread and delivers the response text
 * (UTF-8), or the error, on the main thread.
 */
public class n {
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    public i a(final i request) {
        executor.execute(() -> {
            try {
                String response = perform(request);
                deliver(() -> request.deliverResponse(response));
            } catch (IOException | t e) {
                t error = e instanceof t ? (t) e : new t(e);
                deliver(() -> request.deliverError(error));
            }
        });
        return request;
    }

    private static String perform(i request) throws IOException, t {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            for (Map.Entry<String, String> header : request.d().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.f();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.e());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new t("HTTP " + status + " for " + request.getUrl());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void deliver(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }
}
