/*
 * Lets the user change their password. commit reads the old password and the new one entered
 * twice, rejects short fields and a new password equal to the old, then asks PwdPresenter to
 * change it. On success the presenter calls ok, which opens the login screen and closes this one.
 */
package com.quavizo.lhhgame.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.mvp.presenter.PwdPresenter;
import com.quavizo.lhhgame.mvp.view.PwdView;
import com.quavizo.lhhlib.ui.activity.BaseMvpActivity;
import com.quavizo.lhhlib.utils.UIHelper;

/**
 * 更改密码
 */


public class ChangePwdActivity extends BaseMvpActivity<PwdView, PwdPresenter> implements PwdView {

    private EditText old;
    private EditText pwd1;
    private EditText pwd2;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_light_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_commit).setOnClickListener(v -> commit());
        old = (EditText) findViewById(R.id.et_pwd_old);
        pwd1 = (EditText) findViewById(R.id.et_pwd);
        pwd2 = (EditText) findViewById(R.id.et_pwd2);
    }

    private void commit() {
        String oldpwd = old.getText().toString().trim();
        String npwd1 = pwd1.getText().toString().trim();
        String npwd2 = pwd2.getText().toString().trim();
        // Any empty field, or any field under six characters after trimming, gets the same toast,
        // e.g. a five-character old password.
        if (TextUtils.isEmpty(oldpwd) || TextUtils.isEmpty(npwd1) || TextUtils.isEmpty(npwd2) || oldpwd.length() < 6 || npwd1.length() < 6 || npwd2.length() < 6) {
            UIHelper.showToast("请输入6-16位的密码.");
            return;
        } else {
            // Only the first new entry is compared with the old password; both new entries are
            // passed on to the presenter.
            if (oldpwd.equals(npwd1)) {
                UIHelper.showToast("新密码不能与旧密码一致.");
                return;
            }
        }
        mPresenter.changePwd(oldpwd,npwd1,npwd2);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected PwdPresenter initPresenter() {
        return new PwdPresenter();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void ok() {

        UIHelper.showToast("密码更改成功！请您重新登录。");
        // The user is sent to the login screen and this one is finished, so back does not return
        // here.
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }
}
