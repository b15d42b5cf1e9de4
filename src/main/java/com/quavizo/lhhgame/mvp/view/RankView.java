/*
 * Callback contract with two ranking callbacks, one for RankDataDownload_ranking lists and one for
 * RankDataHot_ranking lists, each delivered separately.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.data.page_rank.RankDataDownload_ranking;
import com.quavizo.lhhgame.data.page_rank.RankDataHot_ranking;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;

public interface RankView extends IBaseView {
    void onDownloadRank(ArrayList<RankDataDownload_ranking> datas);

    void onHotRank(ArrayList<RankDataHot_ranking> datas);
}
