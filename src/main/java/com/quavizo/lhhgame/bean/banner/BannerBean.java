package com.quavizo.lhhgame.bean.banner;

import com.quavizo.lhhgame.data.MainVpData;

/**
 * A banner picture and its url, the same as a MainVpData.
 */
public class BannerBean extends MainVpData {
    private static final long serialVersionUID = 1L;
}
