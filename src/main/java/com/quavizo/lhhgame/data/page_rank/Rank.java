/*
 * Backend answer whose data is one RankData object.
 */
package com.quavizo.lhhgame.data.page_rank;

import com.quavizo.lhhgame.data.BaseData;

public class Rank extends BaseData<RankData> {
}
