/*
 * Backend answer whose data is one Gifts object.
 */
package com.quavizo.lhhgame.data.page_gfit;

import com.quavizo.lhhgame.data.BaseData;

public class Gift extends BaseData<Gifts> {
}
