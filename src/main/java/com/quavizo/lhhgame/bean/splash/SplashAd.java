package com.quavizo.lhhgame.bean.splash;

import com.quavizo.lhhgame.data.BaseData;

import java.io.Serializable;

/**
 * Answer of shanping. The splash data is only kept in Hawk; no code reads its fields.
 */
public class SplashAd extends BaseData<SplashAd.SplashBean> {

    public static class SplashBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
