// Stand-in for Tencent's QQ SDK entry (com.tencent.tauth), an outside sign-in and chat service that is not part of this app: signs nobody in and starts nothing.
package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public QQToken getQQToken() {
        return token;
    }
}
