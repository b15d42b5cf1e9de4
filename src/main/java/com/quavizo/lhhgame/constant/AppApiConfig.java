/*
 * Holds fixed endpoint URL strings and builds download links whose tgid comes from UserUtil or,
 * when logged out, from AppUtils.getChannelFromApk.
 */
package com.quavizo.lhhgame.constant;

import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;

public class AppApiConfig {


    public static  final String lhhurl="http://api.alpha.example/index.php/";
    public static  final String gameUrl="http://api.beta.example/index.php/zkapi/index/";
    public static  final String test="http://api.beta.example/index.php/zkapi/index/is_test/test/api/gameinfo/gameid/1/";

    public static  final String gameUrlTest="http://api.beta.example/index.php/zkapi/index/is_test/test/api/appindex/";

    public static  final String lhhurl_okgo = "http://api.alpha.example/index.php/Home";


    /**
     * Computed once when the class initializes, so a later login does not change it unless the
     * field is reassigned.
     */
    public static  String downloadUrl = creatDownloadUrl();

    public static  final String userUrl="http://api.beta.example/index.php/zkuserapi/index/";
    public static  String  creatBtDownloadUrl (String gameid){
        return "http://www.gamma.example/index.php/index/down/gameid/"+gameid+"/tgid/"+UserUtil.getTgid();
    }
    public static String creatDownloadUrl() {
        String tagid;
        if (UserUtil.isLogin()) {
            tagid = UserUtil.getTgid();
        } else {
            tagid = AppUtils.getChannelFromApk("8988888");
        }
        // 去掉渠道号的前两位，拼接在固定前缀 85 之后
        return "http://down.delta.example/down.html?tgid=85" + tagid.substring(2)+"&gameid=";
    }
}
