/*
 * Hosts two server-list tabs, mobile and H5, switched by two radio buttons inside the frame_server
 * container. Each tab fragment is created on its first selection and kept in a field.
 * changeTabFragment then adds it or shows it and hides the fragment in currentFragment, so a tab's
 * views persist across switches. initView ends by clicking the mobile button, so the mobile tab
 * appears first, and the selected button is disabled so it can't be chosen again.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.fragment.BaseFragment;

public class Server1Fragment extends BaseFragment {

    /**
     * Created on the first H5 selection and reused after that.
     */
    private Fragment h5Fragment;
    private Fragment mobileFragment;
    /**
     * The fragment now shown in frame_server. It is null until the first switch, which is why both
     * branches below check it before hiding.
     */
    private Fragment currentFragment;
    private RadioButton rb_game;
    private RadioButton rb_h5;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_server_lhh;
    }

    @Override
    protected void initView() {
        View v = mRootView.findViewById(R.id.header_back);
        // The back arrow finishes the host activity.
        v.setOnClickListener(v1 -> getActivity().finish());

        rb_game = mRootView.findViewById(R.id.rb_mobile);
        rb_h5 = mRootView.findViewById(R.id.rb_h5);
        rb_game.setOnClickListener(v1 -> game());
        rb_h5.setOnClickListener(v1 -> h5());
        // Runs game() through its listener, which makes the mobile tab the starting tab.
        rb_game.performClick();
    }

    private void h5() {
        // Disables the chosen button and enables the other one, so only the tab not shown can be
        // clicked.
        rb_game.setEnabled(true);
        rb_h5.setEnabled(false);

        if (h5Fragment == null) {
            h5Fragment = new H5ServerFragment();
        }
        changeTabFragment(h5Fragment);
    }

    private void game() {
        rb_game.setEnabled(false);
        rb_h5.setEnabled(true);

        if (mobileFragment == null) {
            mobileFragment = new MobileServerFragment();
        }
        changeTabFragment(mobileFragment);
    }

    @Override
    protected void initData() {

    }

    private void changeTabFragment(Fragment tagFragment) {
        // currentFragment holds the tab currently shown; choosing it again starts no transaction.
        if (currentFragment != tagFragment) {
            // Uses the host activity's fragment manager rather than a child manager of this
            // fragment.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (!tagFragment.isAdded()) {// 先判断是否被add过
                // 隐藏当前的fragment，add下一个到Activity中
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                // commitAllowingStateLoss lets the switch commit even after the activity has saved
                // its state, though the change may then be lost on restore.
                transaction.add(R.id.frame_server, tagFragment).commitAllowingStateLoss();
            } else {
                // 隐藏当前的fragment，显示下一个
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                // A fragment that was added before is only shown, so it keeps its existing view.
                transaction.show(tagFragment).commitAllowingStateLoss();
            }
            // 赋值给当前的fragment
            currentFragment = tagFragment;
        }
    }
}
