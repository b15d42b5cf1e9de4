package com.quavizo.lhhgame.mvp.model;

import com.quavizo.lhhgame.data.page_rank.Rank;

import rx.Observable;

/**
 * Rank data source; RankModelImpl names this parameter userInfo instead of p.
 */
public interface RankModel
{
    Observable<Rank> getRankData(String p);
}
