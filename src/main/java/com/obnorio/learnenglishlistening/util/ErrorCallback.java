/*
 * Checks the shape of text before it is parsed. The parse result is used only to test for an array
 * or an object, and when the test passes the caller gets back the original string unchanged.
 */
package com.obnorio.learnenglishlistening.util;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Screens text before Gson reads it. It decodes nothing: text that already is a JSON array or
 * object is handed on as it is, and null or anything else gives "", which callers take as
 * "nothing there".
 */
public final class ErrorCallback {
    private final Context context;

    public ErrorCallback(Context context) {
        this.context = context;
    }

    public String decrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            // A bare primitive, such as a number or a quoted string, parses without error but is
            // still rejected below. Malformed text is rejected through the caught exception.
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonArray() || element.isJsonObject()) {
                return text;
            }
        } catch (JsonParseException e) {
            // not JSON
        }
        return "";
    }
}
