package com.quavizo.lhhgame.data;

/**
 * Answer of the backend with a data part of type T. The wrappers extend it with their own T, so
 * Gson reads data as that type.
 */
public class BaseData<T> extends BaseD {
    private static final long serialVersionUID = 1L;

    private T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "state='" + getState() + '\'' +
                ", msg='" + getMsg() + '\'' +
                ", data=" + data +
                '}';
    }
}
