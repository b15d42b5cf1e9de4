/*
 * Keeps the current user in Hawk key-value storage under three keys: user_login_key for the login
 * record, user_info_key for profile data and last_login_key for the previous login. The login,
 * token and tgid checks reread user_login_key on every call, so saveUser or a logout takes effect
 * at once.
 */
package com.quavizo.lhhgame.util;

import com.orhanobut.hawk.Hawk;
import com.quavizo.lhhgame.data.User;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;

/**
 * 用户信息 辅助类
 */

public class UserUtil {

    /**
     * 判断是否登录状态
     */
    public static boolean isLogin() {
        User user = Hawk.get("user_login_key");
        return (user != null) && user.isLogin();
    }

    /**
     * Returns the stored user's tgid only when the user is logged in and the tgid is neither empty
     * nor "0". In every other case it falls back to AppUtils.getTgid(), so a saved tgid of "0"
     * yields the app-level value.
     */
    public static String getTgid() {
        User user = Hawk.get("user_login_key");
        if (user != null && user.isLogin() && (user.getTgid() != null) && (!user.getTgid().isEmpty())) {
            if (!user.getTgid().equals("0")) {
                return user.getTgid();
            } else {
                return AppUtils.getTgid();
            }
        } else {
            return AppUtils.getTgid();
        }
    }

    public static void saveUser(User data) {
        Hawk.put("user_login_key", data);
    }

    /**
     * 获取user 信息
     */
    public static User getUser() {
        User user = Hawk.get("user_login_key");
        return user;
    }

    /**
     * Returns an empty string, not null, when nobody is logged in.
     */
    public static String getToken() {
        User user = Hawk.get("user_login_key");
        return (user != null) && user.isLogin() ? user.getToken() : "";
    }

    public static User getLastLoginUser() {
        User user = Hawk.get("last_login_key");
        return user;
    }

    /**
     * Also removes last_login_key, which autoLogOut keeps.
     */
    public static void logOut() {
        // 1. 删除登录
        Hawk.delete("user_login_key");
        // 2. 删除信息
        Hawk.delete("user_info_key");
        // 3. 删除最后一次登录
        Hawk.delete("last_login_key");
    }

    /**
     * Leaves last_login_key in place, so getLastLoginUser still returns the previous login after
     * this.
     */
    public static void autoLogOut() {
        // 1. 删除登录
        Hawk.delete("user_login_key");
        // 2. 删除信息
        Hawk.delete("user_info_key");
    }

    /**
     * 设置用户信息
     */
    public static void setUserInfo(User data) {
        Hawk.put("user_info_key", data);
    }


    /**
     * 获取用户信息
     */
    public static User getUserInfo() {
        User data = Hawk.get("user_info_key");
        return data;
    }

    /**
     * Replaces the first two characters of getTgid() with "85", so "12345" becomes "85345". The
     * tgid must have at least two characters or substring throws.
     */
    public static String getBtTgid() {
        String tgid = UserUtil.getTgid();
        String bttgid = "85" + tgid.substring(2);
        return bttgid;
    }
}
