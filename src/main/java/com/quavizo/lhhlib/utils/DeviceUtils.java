package com.quavizo.lhhlib.utils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.quavizo.lhhlib.app.MyApplication;

public class DeviceUtils {

    /**
     * 设备标示: ANDROID_ID, or the build's maker and model when there is none.
     */
    public static String getDeviceStr() {
        String id = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = Build.MANUFACTURER + "_" + Build.MODEL;
        }
        return id;
    }
}
