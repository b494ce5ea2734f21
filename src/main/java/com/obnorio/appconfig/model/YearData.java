/*
 * Gson model pairing an int id with a listYear string.
 */
package com.obnorio.appconfig.model;

import com.google.gson.annotations.Expose;

public class YearData {
    @Expose
    public int id;

    @Expose
    public String listYear;
}
