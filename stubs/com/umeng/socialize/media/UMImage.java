// Stand-in for Umeng's UMImage (com.umeng.socialize.media), an outside share service that is not part of this app: an image to share, never loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
