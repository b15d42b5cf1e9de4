/*
 * Callback contract delivering a game's GameInfoData and, through a separate method, a list of
 * GiftData entries.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.data.page_game_detail.GameInfoData;
import com.quavizo.lhhgame.data.page_gfit.GiftData;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;

public interface DetailView extends IBaseView {
    void onData(GameInfoData data);

    void onGiftData(ArrayList<GiftData> datas);
}
