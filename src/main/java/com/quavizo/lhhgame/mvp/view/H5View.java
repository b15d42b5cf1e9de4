/*
 * Callback contract delivering a banner list and a list of H5GameBean entries through two separate
 * methods.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.bean.banner.BannerBean;
import com.quavizo.lhhgame.ui.adapter.H5GameBean;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface H5View extends IBaseView {
    void onBannerOk(List<BannerBean> bannerData);

    void onGameList(ArrayList<H5GameBean> datas);
}
