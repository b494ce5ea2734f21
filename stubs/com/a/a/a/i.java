// Stand-in for Volley's StringRequest (shrunk name com.a.a.a.i).
package com.a.a.a;

import com.a.a.o;
import com.a.a.t;

import java.util.Collections;
import java.util.Map;

/**
 * A GET request whose response is the body as text. Subclasses may add headers (d()) and a body
 * (f(), of type e()).
 */
public class i {
    private final String url;
    private final o.b<String> listener;
    private final o.a_2 errorListener;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public i(String url, o.b listener, o.a_2 errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    /** Extra request headers. */
    public Map<String, String> d() {
        return Collections.emptyMap();
    }

    /** The content type of the body. */
    public String e() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** The request body, or null for none. */
    public byte[] f() {
        return null;
    }

    public void deliverResponse(String response) {
        listener.a(response);
    }

    public void deliverError(t error) {
        errorListener.a(error);
    }
}
