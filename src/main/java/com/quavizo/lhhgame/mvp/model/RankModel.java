package com.quavizo.lhhgame.mvp.model;

import com.quavizo.lhhgame.data.page_rank.Rank;

import rx.Observable;

/**
 * Rank data source; p is the prepared request string.
 */
public interface RankModel
{
    Observable<Rank> getRankData(String p);
}
