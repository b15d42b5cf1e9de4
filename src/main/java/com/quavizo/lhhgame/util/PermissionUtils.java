/*
 * Wraps the support-library runtime permission calls: a check against PERMISSION_GRANTED, a
 * one-permission request whose answer arrives later in the activity's onRequestPermissionsResult,
 * and a jump to the system page where the user grants it by hand.
 */
package com.quavizo.lhhgame.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission helpers. Requests use REQUEST_CODE, the code MainActivity's
 * onRequestPermissionsResult handles.
 */
public class PermissionUtils {

    private static final int REQUEST_CODE = 200;

    public static boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission) {
        // Returns at once; the answer comes asynchronously under request code 200.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    /**
     * 打开本应用的设置详情页，让用户手动授权
     */
    public static void toSettingPermission(Activity activity) {
        // The uri has the form package:<this app's package name>, which selects this app's page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
