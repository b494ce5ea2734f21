package com.obnorio.learnenglishlistening.data;

import com.a.a.a.i;
import com.a.a.n;
import com.a.a.o;
import com.a.a.t;
import com.obnorio.learnenglishlistening.analytics.AnalyticsTracker;
import com.obnorio.learnenglishlistening.util.ErrorCallback;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONObject;

/**
 * Decrypts each response before Gson parses it. The callback receives both the parsed value and
 * the undecrypted text, so callers can cache the text.
 */
public final class JsonPostRequest<T> extends BaseRequest<T> {
    final ErrorCallback decryptor;

    public interface ResultCallback<T> {
        void onSuccess(T object, String raw);

        void onFailure();
    }

    public JsonPostRequest(String url, Type type, ErrorCallback decryptor) {
        super(url, type);
        this.decryptor = decryptor;
    }

    public final void send(n queue, final ResultCallback<T> callback) {
        new StringBuilder("URL ").append(url);
        final JSONObject body = getBody();
        queue.a(new i(url,
                new o.b() {
                    @Override
                    public final void a(Object response) {
                        String rawData = (String) response;
                        String data = decryptor.decrypt(rawData);
                        try {
                            T result = gson.fromJson(data, type);
                            // A null parse result, such as from empty decrypted text, counts as
                            // failure.
                            if (result != null) {
                                callback.onSuccess(result, rawData);
                            } else {
                                callback.onFailure();
                            }
                        } catch (Exception e) {
                            AnalyticsTracker.logError(e);
                            callback.onFailure();
                        }
                    }
                }, new o.a_2() {
            @Override
            public final void a(t error) {
                error.toString();
                callback.onFailure();
            }
        }) {
            @Override
            public final Map<String, String> d() {
                return super.d();
            }

            @Override
            public final byte[] f() {
                // Returns null when there is no body; otherwise returns the JSON text encoded as
                // UTF-8.
                return body == null ? null : body.toString().getBytes(Charset.forName("UTF-8"));
            }

            @Override
            public final String e() {
                // Declares the payload as JSON, matching the bytes returned by f().
                return "application/json";
            }
        });
    }
}
