/*
 * Shows short toasts on the application context, so callers need no activity. A null message is
 * dropped, while a resource id is passed on unchecked.
 */
package com.quavizo.lhhlib.utils;

import android.widget.Toast;

import com.quavizo.lhhlib.app.MyApplication;

public class UIHelper {

    public static void showToast(String msg) {
        if (msg == null) {
            return;
        }
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(MyApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
