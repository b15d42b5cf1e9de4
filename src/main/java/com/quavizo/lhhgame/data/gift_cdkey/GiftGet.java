/*
 * Backend answer whose data is the code of a claimed gift.
 */
package com.quavizo.lhhgame.data.gift_cdkey;

import com.quavizo.lhhgame.data.BaseData;

public class GiftGet extends BaseData<GiftGetData> {
}
