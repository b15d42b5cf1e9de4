/*
 * Rank source backed by RankService. On every call it gets the service from NetManager and hands
 * back that service's Observable.
 */
package com.quavizo.lhhgame.mvp.model.impl;

import com.quavizo.lhhgame.api.service.RankService;
import com.quavizo.lhhgame.data.page_rank.Rank;
import com.quavizo.lhhgame.mvp.model.RankModel;
import com.quavizo.lhhlib.net.NetManager;

import rx.Observable;

public class RankModelImpl implements RankModel
{
    @Override
    public Observable<Rank> getRankData(String p)
    {
        // p goes to RankService unchanged.
        RankService rankService = NetManager.getInstance().create(RankService.class);
        // No scheduler or mapping is added, so the subscriber decides both.
        return rankService.getRankData(p);
    }
}
