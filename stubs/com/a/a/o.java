// Stand-in for Volley's Response (shrunk name com.a.a.o), holding its listener interfaces.
package com.a.a;

/**
 * The callbacks a request delivers to on the main thread.
 */
public final class o {
    private o() {
    }

    /** Receives the response. */
    public interface b<T> {
        void a(T response);
    }

    /** Receives the error. */
    public interface a_2 {
        void a(t error);
    }
}
