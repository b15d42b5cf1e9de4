/*
 * Callback contract receiving a list of ScqDataData entries through its single ok method.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.data.page_scq.ScqDataData;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;

public interface ScqView extends IBaseView {
    void ok(ArrayList<ScqDataData> dataList);
}
