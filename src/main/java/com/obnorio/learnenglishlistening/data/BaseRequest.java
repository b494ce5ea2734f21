/*
 * Holds the URL, the Gson target type and a Gson instance that subclasses use to fetch and parse a
 * response. body is final and null, so getBody always returns null.
 */
package com.obnorio.learnenglishlistening.data;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class BaseRequest<T> {
    protected final int method;
    protected final Type type;
    protected final String url;
    protected final Gson gson;
    protected final JSONObject body = null;

    public BaseRequest(String url, Type type) {
        // The method is fixed at GET for every request.
        this.method = Request.Method.GET;
        this.gson = new Gson();
        this.url = url;
        this.type = type;
    }

    public final JSONObject getBody() {
        return this.body;
    }
}
