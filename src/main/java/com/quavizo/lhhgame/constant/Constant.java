/*
 * Groups string keys, fixed values and update file paths as interface constants, all initialized
 * once when the interface is first used.
 */
package com.quavizo.lhhgame.constant;

import android.os.Environment;

public interface Constant  {

    String SHAREKEY = "sharekey";

    String GONGHUIKEFU_KEY = "gonghuikefukey";

    String USERLOGINKEY = "user_login_key";
    String USERINFOKEY = "user_info_key";

    String H5BACKKEY = "h5backkey";

    String BTGAMEHAWK = "hawk_btgame_";

    String QQ1 = "10000001";
    String QQ2 = "10000002";
    String QQ_APPKEY = "YOUR_QQ_APP_KEY";

    String KEFUQQ_HAWK = "hawk_kefu_qq";
    String LASTLOGINKEY = "last_login_key";

    String GIFT = "gift_key";
    int version_code = 16;
    /**
     * Evaluated once from external storage; the trailing slash lets file names be appended, and
     * APPPATH points inside this directory.
     */
    String OKGO_UPDATE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/lhhgame/update/";
    String APPPATH =Environment.getExternalStorageDirectory().getAbsolutePath()+ "/lhhgame/update/lhhgame.apk";
    /**
     * Same path as APPPATH with ".temp" added at the end.
     */
    String APPPATH1 =Environment.getExternalStorageDirectory().getAbsolutePath()+ "/lhhgame/update/lhhgame.apk"+".temp";
    String MAIN_ANIMATE_RUN = "ismainanitationru" ;
    String TCNEWS = "hawk_tcnews";
    String TCNEWS_ID = "hawk_tcnews_id";

    String SPLASH_AD_KEY = "hawk_splash_ad_key" ;
    String SPLASH_AD_KEY_NOW = "hawk_splash_ad_key_now" ;
}
