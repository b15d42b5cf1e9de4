/*
 * Backend answer whose data is a list of GameList entries.
 */
package com.quavizo.lhhgame.data.page_game;

import com.quavizo.lhhgame.data.BaseData;

import java.util.ArrayList;

public class Game extends BaseData<ArrayList<GameList>> {
}
