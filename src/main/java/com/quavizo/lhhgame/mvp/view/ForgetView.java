/*
 * Callback contract with two no-argument signals, codeok and ok, layered on IBaseView.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhlib.ui.view.IBaseView;

public interface ForgetView extends IBaseView {
    void codeok();
    void ok();
}
