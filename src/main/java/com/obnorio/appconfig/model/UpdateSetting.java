/*
 * Gson model for two prompts, kept as int flags and strings: an update prompt with version,
 * enable, force, title and message, and a switch-app prompt with enable, force, package, title,
 * message and link.
 */
package com.obnorio.appconfig.model;

import com.google.gson.annotations.Expose;

public class UpdateSetting {

    @Expose
    public int update_version;

    @Expose
    public String update_title;

    @Expose
    public String update_msg;

    @Expose
    public int update_isEnable;

    @Expose
    public int update_isForce;

    @Expose
    public int switchApp_isEnable;

    @Expose
    public int switchApp_isForce;

    @Expose
    public String switchApp_package;

    @Expose
    public String switchApp_title;

    @Expose
    public String switchApp_msg;

    @Expose
    public String switchApp_link;
}
