/*
 * Declares no methods of its own, so only IBaseView's inherited contract applies.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhlib.ui.view.IBaseView;

public interface MeView extends IBaseView {
}
