/*
 * Unchecked exception; the no-argument form uses a fixed server-error message.
 */
package com.quavizo.lhhlib.net;

/**
 * 接口异常
 */
public class ApiException extends RuntimeException {

    public  ApiException() {
        this("服务器异常...");
    }
    public ApiException(String msg) {
        super(msg);
    }
}
