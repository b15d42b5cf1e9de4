/*
 * Callback contract with three no-argument signals: requestOver, codeok and registOK.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhlib.ui.view.IBaseView;

public interface RegisterView extends IBaseView {
    void requestOver();
    void codeok();
    void registOK();
}
