// Stand-in for Umeng's WXCallbackActivity (com.umeng.weixin.callback), the WeChat return screen of an outside share service that is not part of this app: it closes at once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
