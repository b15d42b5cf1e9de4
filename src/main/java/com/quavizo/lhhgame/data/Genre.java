/*
 * Backend answer whose data is a list of genres, each a GenreBean.
 */
package com.quavizo.lhhgame.data;

import java.util.List;

public class Genre extends BaseData<List<GenreBean>> {
}
