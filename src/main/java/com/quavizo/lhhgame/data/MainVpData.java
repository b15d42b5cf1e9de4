package com.quavizo.lhhgame.data;

import java.io.Serializable;

/**
 * One banner picture and the target of a click on it.
 */
public class MainVpData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "pic='" + pic + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
