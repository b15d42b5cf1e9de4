/*
 * Hosts the home screen and swaps child tabs inside frame_game through the activity's support
 * fragment manager. The mobile tab is shown on initView and again on every onResume, while toH5
 * switches to the H5 tab on request; each tab is created lazily once and reused. The header
 * buttons either open another screen depending on login state or click the hosting MainActivity's
 * hall radio button.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.ui.activity.LoginActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.OrderDetailActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.ui.fragment.BaseFragment;

public class MainFragment extends BaseFragment {

    /**
     * The tab last shown in frame_game; null until the first changeTabFragment call.
     */
    private Fragment currentFragment;

    private Fragment h5Fragment;
    private Fragment mobileFragment;


    private View loginBtn;
    private  View searchBtn;



    @Override
    protected int initLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        loginBtn = mRootView.findViewById(R.id.tv_btn_login);
        searchBtn = mRootView.findViewById(R.id.btn_rlv_search);

        loginBtn.setOnClickListener(view -> {
            login();
        });
        searchBtn.setOnClickListener(view -> search());

        game();
    }

    private void search() {

       //进入游戏大厅
        ((MainActivity)getActivity()).rbHall.performClick();
    }

    private void login() {
        if(UserUtil.isLogin()){
            startActivity(new Intent(getContext(),OrderDetailActivity.class));
        }else{
            startActivity(new Intent(getContext(),LoginActivity.class));
        }
    }


    private void h5() {
        if (h5Fragment == null) {
            h5Fragment = new H5Fragment();
        }
        changeTabFragment(h5Fragment);
    }

    private void game() {
        if (mobileFragment == null) {
            mobileFragment = new MobileFragment();
        }
        changeTabFragment(mobileFragment);
    }

    @Override
    protected void initData() {

    }

    private void changeTabFragment(Fragment tagFragment) {
        // currentFragment is the fragment now shown in frame_game, so picking it again does nothing. Tabs
        // are added once and then only hidden or shown, so each keeps its state.
        if (currentFragment == tagFragment) {
            return;
        }
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (!tagFragment.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            // A tab not yet added is added to frame_game once; commitAllowingStateLoss avoids the
            // exception a plain commit raises after the activity's state is saved.
            ft.add(R.id.frame_game, tagFragment).commitAllowingStateLoss();
        } else {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.show(tagFragment).commitAllowingStateLoss();
        }
        currentFragment = tagFragment;
    }

    public void toH5() {
        h5();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets to the mobile tab on each resume: if the H5 tab was showing, game() hides it and
        // shows the mobile one.
        game();
    }
}
