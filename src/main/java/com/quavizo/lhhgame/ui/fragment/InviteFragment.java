/*
 * Shows the invite screen, with two buttons and two counters whose values are fixed in initView.
 * Both buttons first check UserUtil.isLogin() and send a user who is not logged in to
 * LoginActivity. A logged-in user either opens the share dialog with their uid or goes to
 * MyRewardActivity.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.mvp.presenter.InvitePresenter;
import com.quavizo.lhhgame.mvp.view.InviteView;
import com.quavizo.lhhgame.ui.activity.LoginActivity;
import com.quavizo.lhhgame.ui.activity.MyRewardActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.share.ShareUtils;
import com.quavizo.lhhlib.ui.fragment.BaseMvpFragment;

public class InviteFragment extends BaseMvpFragment<InviteView, InvitePresenter> implements InviteView{
    private TextView tv_invited_people;
    private TextView tv_invited_total_reward;


    @Override
    protected InvitePresenter initPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected void fetData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    protected void initView() {
        tv_invited_people= mRootView.findViewById(R.id.tv_invited_people);
        tv_invited_total_reward= mRootView.findViewById(R.id.tv_invited_total_reward);
        mRootView.findViewById(R.id.iv_btn_invite_friend).setOnClickListener(view -> {
            inviteFriend();
        });

        mRootView.findViewById(R.id.iv_btn_check_reward).setOnClickListener(view -> {
            checkReward();
        });

        // Html.fromHtml turns the font tag into a coloured span, so only the number takes the
        // colour and the unit after it stays plain; nothing else in this class changes these
        // texts.
        tv_invited_people.setText(Html.fromHtml("<font color = \"#fdf442\">99</font> 人"));
        tv_invited_total_reward.setText(Html.fromHtml("<font color = \"#fdf442\">99</font> 元"));
    }

    private void checkReward() {
        if (UserUtil.isLogin()) {
            startActivity(new Intent(getContext(), MyRewardActivity.class));
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    private void inviteFriend() {
        if (UserUtil.isLogin()) {
            // The uid of the logged-in user is passed to the share dialog; UserUtil.getUser() is
            // only reached after the login check above.
            ShareUtils.showDlg(getActivity(), null, UserUtil.getUser().getUid());
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }
}
