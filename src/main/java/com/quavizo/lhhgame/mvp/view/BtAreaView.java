/*
 * Callback contract for a screen fed three separate results: a banner list, a GameList list and
 * AdText entries, each through its own method, so nothing here ties the order they arrive in.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.bean.banner.BannerBean;
import com.quavizo.lhhgame.bean.bt.AdText;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface BtAreaView extends IBaseView {
    void onBannerOk(List<BannerBean> bannerData);

    void onGameList(ArrayList<GameList> datas);

    void onAdTextOk(List<AdText.DataBean> textData);
}
