/*
 * Backend answer whose data is one GameInfoData for a game's detail.
 */
package com.quavizo.lhhgame.data.page_game_detail;

import com.quavizo.lhhgame.data.BaseData;

public class GameInfo extends BaseData<GameInfoData> {
}
