/*
 * Serializable Gson model for a language, read through getters: code, name and availability are
 * fixed by the constructor, while the flag image URL comes only from JSON.
 */
package com.obnorio.appconfig.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Language implements Serializable {
    @Expose
    private final String code;
    @Expose
    private final String name;
    @Expose
    private final boolean available;

    /**
     * The JSON key flag_url maps here; with no setter or constructor parameter, it stays null when
     * the object is built with the constructor.
     */
    @Expose
    @SerializedName("flag_url")
    private String flagUrl;

    public Language(String code, String name, boolean available) {
        this.code = code;
        this.name = name;
        this.available = available;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean getAvailable() {
        return available;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

}
