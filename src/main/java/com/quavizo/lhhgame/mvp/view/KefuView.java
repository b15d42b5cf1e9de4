/*
 * Callback contract receiving a KefuQQ bean through kefuOk, layered on IBaseView.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.bean.kefu.KefuQQ;
import com.quavizo.lhhlib.ui.view.IBaseView;

public interface KefuView extends IBaseView {
    void kefuOk(KefuQQ bean);
}
