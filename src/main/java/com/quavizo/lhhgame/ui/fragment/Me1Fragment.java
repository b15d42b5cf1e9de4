/*
 * Supplies the fragment_me_lhh layout and a new MePresenter to BaseMvpFragment and serves as that
 * presenter's MeView. Its view setup, data, fetch and error hooks have no body, so calling them
 * does nothing.
 */
package com.quavizo.lhhgame.ui.fragment;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.mvp.presenter.MePresenter;
import com.quavizo.lhhgame.mvp.view.MeView;
import com.quavizo.lhhlib.ui.fragment.BaseMvpFragment;

public class Me1Fragment extends BaseMvpFragment<MeView, MePresenter> implements MeView{

	
	@Override
	protected int initLayoutId() {
		return R.layout.fragment_me_lhh;
	}

	@Override
	protected MePresenter initPresenter() {
		return new MePresenter();
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void onError() {
		
	}

	@Override
	protected void fetData() {
		
	}
}
