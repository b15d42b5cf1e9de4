package com.quavizo.lhhlib.utils.text;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the app's assets, each loaded once.
 */
public class FontManager {

    private static FontManager instance;

    private final AssetManager mAssets;
    private final Map<String, Typeface> mFonts = new HashMap<>();

    private FontManager(AssetManager assets) {
        mAssets = assets;
    }

    public static synchronized FontManager getInstance(AssetManager assets) {
        if (instance == null || instance.mAssets != assets) {
            instance = new FontManager(assets);
        }
        return instance;
    }

    /**
     * path is relative to the assets folder; a leading "assets/" is allowed. A font that cannot be
     * read gives the default typeface.
     */
    public Typeface getFont(String path) {
        String asset = path.startsWith("assets/") ? path.substring("assets/".length()) : path;
        Typeface font = mFonts.get(asset);
        if (font == null) {
            try {
                font = Typeface.createFromAsset(mAssets, asset);
            } catch (RuntimeException e) {
                font = Typeface.DEFAULT;
            }
            mFonts.put(asset, font);
        }
        return font;
    }
}
