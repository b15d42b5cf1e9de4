/*
 * Callback contract receiving a list of GiftSaveData entries through its single ok method.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.data.my_gfit.GiftSaveData;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;

public interface MyGiftView extends IBaseView {

    void ok(ArrayList<GiftSaveData> datas);

}
