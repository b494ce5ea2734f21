// Stand-in for Volley's VolleyError (shrunk name com.a.a.t).
package com.a.a;

/**
 * Why a request failed: an HTTP status outside 2xx, or the I/O error that stopped it.
 */
public class t extends Exception {
    public t(String message) {
        super(message);
    }

    public t(Throwable cause) {
        super(cause);
    }
}
