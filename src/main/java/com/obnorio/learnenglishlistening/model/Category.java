/*
 * There is no setter, so the name keeps whatever value deserialisation put in and is null on an
 * instance created any other way.
 */
package com.obnorio.learnenglishlistening.model;

import java.io.Serializable;

/**
 * One category of the content server, such as "Science and Math". Its name also keys the cached
 * video list and the server path of its videos.
 */
public class Category implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
