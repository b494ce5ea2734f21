/*
 * Gson model for one listed app: pid, name, description, icon link and store link, all strings.
 */
package com.obnorio.appconfig.model;

import com.google.gson.annotations.Expose;

public class RcmApp {
    @Expose
    public String pid;
    @Expose
    public String name;
    @Expose
    public String des;
    @Expose
    public String icon_link;
    @Expose
    public String playStore_link;
}
