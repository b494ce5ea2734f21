/*
 * Fetches a URL through a Volley string request, decrypts the response with the given
 * ErrorCallback and parses it with Gson into the type from BaseRequest. The callback receives both
 * the parsed value and the raw encrypted text. Callers such as CategoryCallback and VideoCallback
 * cache that raw form so ContentRepository can decrypt it later. A network error, a null parse
 * result or an exception while parsing ends in onFailure.
 */
package com.obnorio.learnenglishlistening.data;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obnorio.learnenglishlistening.analytics.AnalyticsTracker;
import com.obnorio.learnenglishlistening.util.ErrorCallback;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONObject;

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

    public final void send(RequestQueue queue, final ResultCallback<T> callback) {
        final JSONObject body = getBody();
        // This StringRequest constructor takes only a URL and listeners, so it issues a GET.
        queue.add(new StringRequest(url,
                new Response.Listener() {
                    @Override
                    public final void onResponse(Object response) {
                        String rawData = (String) response;
                        String data = decryptor.decrypt(rawData);
                        try {
                            // Gson returns null for empty input, for example when decryption
                            // yields an empty string. That case goes to onFailure rather than
                            // onSuccess.
                            T result = gson.fromJson(data, type);
                            if (result != null) {
                                callback.onSuccess(result, rawData);
                            } else {
                                callback.onFailure();
                            }
                        } catch (Exception e) {
                            // A parse exception is reported to Crashlytics before the caller is
                            // told of the failure.
                            AnalyticsTracker.logError(e);
                            callback.onFailure();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                callback.onFailure();
            }
        }) {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }

            @Override
            public final byte[] getBody() {
                // Encodes the captured body as UTF-8 bytes. With no body it returns null, so no
                // payload is written.
                return body == null ? null : body.toString().getBytes(Charset.forName("UTF-8"));
            }

            @Override
            public final String getBodyContentType() {
                // Declares the payload as JSON, matching the bytes returned by getBody().
                return "application/json";
            }
        });
    }
}
