/*
 * Backend answer whose data is one MainData object.
 */
package com.quavizo.lhhgame.data.page_main;

import com.quavizo.lhhgame.data.BaseData;

public class Main extends BaseData<MainData> {
}
