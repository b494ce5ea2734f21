/*
 * Gson model pairing a name string with a url string.
 */
package com.obnorio.appconfig.model;

import com.google.gson.annotations.Expose;

public class Dictionary {

    @Expose
    public String name;
    @Expose
    public String url;
}
