package com.quavizo.lhhlib.utils.text;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * Typefaces from the app's assets.
 */
public class FontManager {

    private final AssetManager mAssets;

    private FontManager(AssetManager assets) {
        mAssets = assets;
    }

    public static FontManager getInstance(AssetManager assets) {
        return new FontManager(assets);
    }

    /**
     * path is relative to the assets folder; a leading "assets/" is allowed.
     */
    public Typeface getFont(String path) {
        return Typeface.createFromAsset(mAssets, path.startsWith("assets/") ? path.substring("assets/".length()) : path);
    }
}
