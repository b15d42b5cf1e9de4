/*
 * One genre, holding only its name. Gson reads it from a Genre answer, or code builds it with the
 * one-argument constructor.
 */
package com.quavizo.lhhgame.data;

import java.io.Serializable;

public class GenreBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String genre_name;

    public GenreBean() {
    }

    public GenreBean(String genre_name) {
        this.genre_name = genre_name;
    }

    public String getGenre_name() {
        return genre_name;
    }

    @Override
    public String toString() {
        return "GenreBean{" +
                "genre_name='" + genre_name + '\'' +
                '}';
    }
}
