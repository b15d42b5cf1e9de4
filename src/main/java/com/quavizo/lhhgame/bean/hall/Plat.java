/*
 * Backend answer whose data is a list of PlatBean entries.
 */
package com.quavizo.lhhgame.bean.hall;

import com.quavizo.lhhgame.data.BaseData;

import java.util.List;

public class Plat extends BaseData<List<PlatBean>> {
}
