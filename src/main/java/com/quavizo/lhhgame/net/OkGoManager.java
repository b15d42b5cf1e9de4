/*
 * Builds signed, encoded POST requests to the game box API and hands each back as an RxJava
 * Observable of the raw response string. Every method fills a TreeMap with an api name and its
 * arguments, adds tgid, computes sign over the map so far, then serializes the whole map through
 * AppUtils.MapToString and Des.encode into a single data form field. Methods that need a logged-in
 * user read it from UserUtil and return null when none is stored, so callers must null-check
 * before subscribing.
 */
package com.quavizo.lhhgame.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;
import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.data.User;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.utils.UIHelper;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;

public class OkGoManager {

    /**
     * Returns null, after a toast, when no user is stored. For mode 2 and price 30 the map holds
     * mode "2" and amount "30", while cps_game_id and axy_type are fixed at "0" and "1".
     */
    public static Observable<String> createOrder(String gameUserName, int mode, String serverId, String guId, int price, String gameName,String platName) {

        User user = UserUtil.getUser();
        if (user == null) {
            UIHelper.showToast("请登录之后再试.");
            return null;
        }
        // TreeMap keeps keys sorted, so MapToString and getSignKey see them alphabetically:
        // amount, api, axy_plat_name, axy_type, cps_game_id, and so on.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "axy_create_order");
        params.put("plat_user", gameUserName);
        params.put("cps_game_id", "0");
        params.put("mode", mode + "");
        params.put("gu_id", guId);
        params.put("axy_type",1+"");
        params.put("amount", price + "");
        try {
            // Both names are URL-encoded before signing, so the sign covers the encoded text; if
            // encoding throws, both keys stay absent from the map.
            params.put("axy_plat_name",  URLEncoder.encode(platName, "utf-8"));
            params.put("gamename", URLEncoder.encode(gameName, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("username", user.getUsername());
        params.put("token", user.getToken());
        params.put("tgid", AppUtils.getTgid());
        // sign must be computed after every other key is put; a key added later would be sent but
        // left out of the signature input.
        params.put("sign", AppUtils.getSignKey(params));
        // The tag lets OkGo cancel this request by that name.
        Observable<String> call = OkGo.post("http://api.gamebox.example/index.php/Api")
                .tag("creat_order")
                .params("data", Des.encode(AppUtils.MapToString(params)))
                .getCall(new StringConvert(), RxAdapter.<String>create());
        return call;
    }

    /**
     * Needs no logged-in user; the amount string is passed through as given, without parsing.
     */
    public static Observable<String> getXcZk(String num, String guId ) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "getaxydiscount");
        params.put("gu_id", guId);
        params.put("amount", num);
        params.put("type",  "rd");
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Observable<String> call = OkGo.post("http://api.gamebox.example/index.php/Api")
                .tag("get_axy_discount")
                .params("data", Des.encode(AppUtils.MapToString(params)))
                .getCall(new StringConvert(), RxAdapter.<String>create());
        return call;
    }

    /**
     * Returns null, after a toast, when no user is stored.
     */
    public static Observable<String> getXuPayGuApk(String gameUserName) {
        User user = UserUtil.getUser();
        if (user == null) {
            UIHelper.showToast("请登录之后再试.");
            return null;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("api", "axy_get_gu");
        params.put("plat_user", gameUserName);
        params.put("username", user.getUsername());
        params.put("token", user.getToken());
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Observable<String> call = OkGo.post("http://api.gamebox.example/index.php/Api")
                .tag("get_gu")
                .params("data", Des.encode(AppUtils.MapToString(params)))
                .getCall(new StringConvert(), RxAdapter.<String>create());
        return call;
    }

    /**
     * Unlike the other user-bound calls, this one returns null without showing a toast.
     */
    public static Observable<String> getXuPayAccounts() {
        User user = UserUtil.getUser();
        if (user == null) {
            return null;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("api", "axy_continue_pay");
        params.put("username", user.getUsername());
        params.put("token", user.getToken());
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Observable<String> call = OkGo.post("http://api.gamebox.example/index.php/Api")
                .tag("cancel")
                .params("data", Des.encode(AppUtils.MapToString(params)))
                .getCall(new StringConvert(), RxAdapter.<String>create());
        return call;
    }

    /**
     * Needs no user; only api, client_type and tgid feed the signature.
     */
    public static Observable<String> getAdSplash() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "shanping");
        params.put("client_type", "1");
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Observable<String> call = OkGo.post("http://api.gamebox.example/index.php/Api")
                .tag("splash")
                .params("data", Des.encode(AppUtils.MapToString(params)))
                .getCall(new StringConvert(), RxAdapter.<String>create());
        return call;
    }
}
