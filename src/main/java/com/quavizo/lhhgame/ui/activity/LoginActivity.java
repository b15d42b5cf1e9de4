/*
 * Collects an account and a password, checks their length on the device and passes them to the
 * presenter to log in. The account field is filled in from the Hawk key "user_name". The login
 * button stays disabled while a request is pending, and requestOver enables it again. loginOK
 * closes the screen, and the register and forgot-password links open their own screens and close
 * this one.
 */
package com.quavizo.lhhgame.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.mvp.presenter.LoginPresenter;
import com.quavizo.lhhgame.mvp.view.LoginView;
import com.quavizo.lhhlib.ui.activity.FullScreenBaseMvpActivity;
import com.quavizo.lhhlib.utils.UIHelper;

public class LoginActivity extends FullScreenBaseMvpActivity<LoginView, LoginPresenter> implements LoginView {

    private EditText mEtUserName;
    private EditText mEtPwd;
    private TextView mTvRegister;
    private TextView mTvForget;
    private Button mBtnLgoin;

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.layout_login;
    }

    @Override
    protected void initView() {
        // assignViews must run first, because the listeners use the fields it sets.
        assignViews();

        assignLisener();
    }

    private void assignLisener() {
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        mBtnLgoin.setOnClickListener(v -> login());
        mTvForget.setOnClickListener(v -> forget());
        mTvRegister.setOnClickListener(v -> register());
    }

    private void register() {
        startActivity(new Intent(this, RegisterActivity.class));
        // Finishing keeps this screen off the back stack beneath registration.
        finish();
    }

    private void forget() {
        startActivity(new Intent(this, ForgetPwdActivity.class));
        finish();
    }

    private void login() {
        String account = mEtUserName.getText().toString().trim();
        String pwd1 = mEtPwd.getText().toString().trim();
        // Both fields are trimmed before the check, so " abc123 " counts as six characters. The
        // account is checked first, so each tap shows at most one toast and clears only the
        // failing field.
        if (TextUtils.isEmpty(account) || account.length() < 6) {
            UIHelper.showToast("您输入至少6位字符的账号!");
            mEtUserName.setText("");
        } else if (TextUtils.isEmpty(pwd1) || pwd1.length() < 6) {
            UIHelper.showToast("您输入6-30位字符的密码!");
            mEtPwd.setText("");
        } else {
            // Disabled to block repeated taps until requestOver enables it again.
            mBtnLgoin.setEnabled(false);
            mPresenter.login(account, pwd1);
        }
    }

    private void assignViews() {
        mEtUserName = (EditText) findViewById(R.id.et_account);

        // The field starts empty when no name has been stored.
        String user_name = Hawk.get("user_name", "");
        mEtUserName.setText(user_name);

        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        mTvRegister = (TextView) findViewById(R.id.tv_register);
        mTvForget = (TextView) findViewById(R.id.tv_forget);
        mBtnLgoin = (Button) findViewById(R.id.btn_login);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void requestOver() {
        // Enables login again after a request ends, so the user can retry.
        mBtnLgoin.setEnabled(true);
    }

    @Override
    public void loginOK() {
        finish();
    }
}
