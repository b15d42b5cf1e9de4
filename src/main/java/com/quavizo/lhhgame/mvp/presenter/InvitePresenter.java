/*
 * Binds an InviteView to BasePresenter; it sends no requests of its own.
 */
package com.quavizo.lhhgame.mvp.presenter;

import com.quavizo.lhhgame.mvp.view.InviteView;
import com.quavizo.lhhlib.presenter.BasePresenter;

public class InvitePresenter extends BasePresenter<InviteView> {
}
