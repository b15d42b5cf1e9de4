/*
 * Shows one of two child fragments, a MobileFragment or an H5Fragment, in the frame_game
 * container, switched by two radio buttons, plus share and search buttons. Each child is created
 * on first use and afterwards hidden or shown rather than replaced, so it keeps its state across
 * switches. The button for the visible tab is disabled and the other enabled. initView ends by
 * clicking the game tab, so the mobile list is shown first.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhlib.share.ShareUtils;
import com.quavizo.lhhlib.ui.fragment.BaseFragment;

public class Game1Fragment extends BaseFragment{

	/**
	 * currentFragment is the child now shown, null until the first switch.
	 */
	private Fragment currentFragment,mobileFragment,h5Fragment;
	
	private RadioButton rb_game,rb_h5;
	
	private View shareBtn,searchBtn;
	
	@Override
	protected int initLayoutId() {
		return R.layout.fragment_game_lhh;
	}

	@Override
	protected void initView() {
		rb_game = (RadioButton) mRootView.findViewById(R.id.rb_mobile);
		rb_h5 = (RadioButton) mRootView.findViewById(R.id.rb_h5);
		shareBtn = mRootView.findViewById(R.id.tv_btn_share);
		searchBtn = mRootView.findViewById(R.id.btn_rlv_search);
		
		// The search button clicks MainActivity's rbHall, so this fragment must be hosted in a
		// MainActivity.
		shareBtn.setOnClickListener(v->share());
		searchBtn.setOnClickListener(v->search());
		// Named listener classes forward clicks to gameClicked and h5Clicked, which call game and
		// h5.
		rb_game.setOnClickListener(GameClickListener.create(this));
		rb_h5.setOnClickListener(H5ClickListener.create(this));
		
		// performClick runs the listener just set, which calls game, so the mobile child is added
		// before the user touches anything.
		rb_game.performClick();
	}

	@Override
	protected void initData() {

	}
	
	void gameClicked(View v){
		game();
	}
	
	void h5Clicked(View v){
		h5();
	}
	
	private void search() {
		((MainActivity)getActivity()).rbHall.performClick();
	}

	private void share() {
		ShareUtils.showDlg(getActivity(), null, "");
	}

	private void h5() {
		// Disabling the active tab's button blocks repeat clicks on it; changeTabFragment also
		// ignores a switch to the child already shown.
		rb_game.setEnabled(true);
		rb_h5.setEnabled(false);
		if(h5Fragment == null){
			h5Fragment = new H5Fragment();
		}
		changeTabFragment(h5Fragment);
	}

	private void game() {
		rb_game.setEnabled(false);
		rb_h5.setEnabled(true);
		if(mobileFragment == null){
			mobileFragment = new MobileFragment();
		}
		changeTabFragment(mobileFragment);
	}
	
	/**
	 * 切换tag fragment
	 * @param tagFragment
	 */
	private void changeTabFragment(Fragment tagFragment) {
		if (currentFragment != tagFragment) {
			// Uses the activity's support fragment manager, so the children are registered with
			// the activity while their container sits in this fragment's layout.
			FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
			// A child is added the first time and only shown after that; the previous child is
			// hidden in both cases.
			if (!tagFragment.isAdded()) {
				if (currentFragment != null)
					fragmentTransaction.hide(currentFragment);
				// commitAllowingStateLoss does not throw when the activity state is already saved,
				// but the change may be lost if that state is later restored.
				fragmentTransaction.add(R.id.frame_game, tagFragment).commitAllowingStateLoss();
			} else {
				if (currentFragment != null)
					fragmentTransaction.hide(currentFragment);
				fragmentTransaction.show(tagFragment).commitAllowingStateLoss();
			}
			// Updated right after the commit, so the next call compares against the new child.
			currentFragment = tagFragment;
		}
	}

	/**
	 * Holds a reference to the fragment and routes clicks to it.
	 */
	static final class GameClickListener implements View.OnClickListener {
		private final Game1Fragment fragment;

		private GameClickListener(Game1Fragment fragment) {
			this.fragment = fragment;
		}

		@Override public void onClick(View view) {
			fragment.gameClicked(view);
		}

		public static View.OnClickListener create(Game1Fragment fragment) {
			return new GameClickListener(fragment);
		}
	}

	static final class H5ClickListener implements View.OnClickListener {
		private final Game1Fragment fragment;

		private H5ClickListener(Game1Fragment fragment) {
			this.fragment = fragment;
		}

		@Override public void onClick(View view) {
			fragment.h5Clicked(view);
		}

		public static View.OnClickListener create(Game1Fragment fragment) {
			return new H5ClickListener(fragment);
		}
	}
}
