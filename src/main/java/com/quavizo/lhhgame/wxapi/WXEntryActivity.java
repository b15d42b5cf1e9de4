package com.quavizo.lhhgame.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信回跳
 */

public class WXEntryActivity extends WXCallbackActivity {
    // 必须放在com.zqhy.lhhgame包名下；新建 wxapi 包名 作为回跳包名。
}
