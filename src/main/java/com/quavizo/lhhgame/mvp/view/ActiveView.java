/*
 * Callback contract receiving one Active.DataBean result, layered on IBaseView.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.bean.active.Active;
import com.quavizo.lhhlib.ui.view.IBaseView;

public interface ActiveView extends IBaseView {
    void activeOk(Active.DataBean data);
}
