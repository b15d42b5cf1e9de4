/*
 * Callback contract with a single no-argument ok signal, layered on IBaseView.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhlib.ui.view.IBaseView;

public interface FeedView extends IBaseView {
	public void ok();
}
