/*
 * Minimal view contract that presenters hold; its one callback is onError.
 */
package com.quavizo.lhhlib.ui.view;

public interface IBaseView {

    void onError();
}
