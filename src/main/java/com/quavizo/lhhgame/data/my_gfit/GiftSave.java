/*
 * Backend answer whose data is a list of the user's claimed gifts.
 */
package com.quavizo.lhhgame.data.my_gfit;

import com.quavizo.lhhgame.data.BaseData;

import java.util.ArrayList;

public class GiftSave extends BaseData<ArrayList<GiftSaveData>> {
}
