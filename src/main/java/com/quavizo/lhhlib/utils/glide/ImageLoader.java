/*
 * Loads an image URL into an ImageView through Glide, with the request tied to the given context's
 * lifecycle. The four-argument overload also chooses how the image is scaled into the view.
 */
package com.quavizo.lhhlib.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

public class ImageLoader {

    private static final int TYPE_CENTER_CROP = 2;
    private static final int TYPE_FIT_CENTER = 3;

    public static void load(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    /**
     * type 2 crops the picture to fill the view (banners), 3 shows it whole (screenshots).
     */
    public static void load(Context context, String url, ImageView iv, int type) {
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        // Any type other than 2 or 3 adds no scaling call, so Glide's default handling applies.
        if (type == TYPE_CENTER_CROP) {
            request.centerCrop();
        } else if (type == TYPE_FIT_CENTER) {
            request.fitCenter();
        }
        request.into(iv);
    }
}
