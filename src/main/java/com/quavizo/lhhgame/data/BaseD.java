package com.quavizo.lhhgame.data;

import java.io.Serializable;

/**
 * Answer of the backend with no data part: state ("ok" on success, "err" otherwise) and msg.
 */
public class BaseD implements Serializable {
    private static final long serialVersionUID = 1L;

    private String state;
    private String msg;

    public boolean isOK() {
        return "ok".equals(state);
    }

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "state='" + state + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
