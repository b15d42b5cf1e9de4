/*
 * Passes a download url to whichever app handles ACTION_VIEW for it, such as the browser.
 */
package com.quavizo.lhhgame.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DownloadUtils {

    /**
     * 交给浏览器下载
     */
    public static void downloadByBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
