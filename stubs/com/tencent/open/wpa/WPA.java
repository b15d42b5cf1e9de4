// Stand-in for Tencent's WPA (com.tencent.open.wpa), an outside QQ chat service that is not part of this app: never opens QQ and answers with a non-zero (failure) result.
package com.tencent.open.wpa;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class WPA {

    public WPA(Context context, QQToken token) {
    }

    /** Always -1: the chat was not started. */
    public int startWPAConversation(Activity activity, String uin, String sigt) {
        return -1;
    }
}
