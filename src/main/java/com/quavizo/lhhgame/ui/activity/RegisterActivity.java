/*
 * Registration screen that takes an account (used as a phone number), a password typed twice and a
 * verification code, checks them locally, and passes them to RegisterPresenter. The presenter
 * reports back through the RegisterView callbacks. requestOver turns the register button back on.
 * registOK shows a dialog that closes the screen. codeok starts a 60-second countdown on the code
 * button, which is driven by a Timer that onDestroy cancels.
 */
package com.quavizo.lhhgame.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.mvp.presenter.RegisterPresenter;
import com.quavizo.lhhgame.mvp.view.RegisterView;
import com.quavizo.lhhlib.ui.activity.FullScreenBaseMvpActivity;
import com.quavizo.lhhlib.utils.DialogUtils;
import com.quavizo.lhhlib.utils.PhoneUtil;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends FullScreenBaseMvpActivity<RegisterView, RegisterPresenter> implements RegisterView, View.OnClickListener {

    private EditText etAccount;
    private EditText etPwd;
    private EditText etPwd2;
    private Button btnRegister;
    private View btnGoLogin;
    private EditText etCode;
    private Button btnCode;

    /**
     * Wires the back header and the code button here; the register and go-login buttons get their
     * listeners separately in assignLisener.
     */
    private void assignViews() {
        findViewById(R.id.header_back).setOnClickListener(v -> {
            finish();
        });
        etAccount = (EditText) findViewById(R.id.et_account);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etPwd2 = (EditText) findViewById(R.id.et_pwd2);
        btnRegister = (Button) findViewById(R.id.btn_register);
        btnGoLogin = findViewById(R.id.btn_goLogin);
        etCode = (EditText)findViewById(R.id.et_code);
        btnCode = (Button)findViewById(R.id.btn_code);

        btnCode.setOnClickListener(v->{
            code();
        });

    }

    /**
     * The account field doubles as the phone number. Only a value that PhoneUtil.isMobileNo
     * accepts reaches the presenter; otherwise a toast is shown and nothing is sent. The button
     * countdown starts only when the presenter later calls codeok.
     */
    private void code() {
        String mobile = etAccount.getText().toString().trim();

        boolean isMobile = PhoneUtil.isMobileNo(mobile);

        if(isMobile){
            mPresenter.sendCode(mobile);
        }else{
            UIHelper.showToast("请输入正确的手机号码!");
        }
    }

    private void assignLisener() {

        btnGoLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        assignViews();
        assignLisener();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Going to login finishes this screen after starting LoginActivity, so the register screen
        // is not left underneath it.
        switch (v.getId()) {
            case R.id.btn_register:
                register();
                break;
            case R.id.btn_goLogin:
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, clearing only the offending field. Values
     * are trimmed first, so "  abc12  " counts as 5 characters, fails the account check, and
     * clears only the account. The code field is passed on as typed.
     */
    private void register() {
        String account = etAccount.getText().toString().trim();
        String pwd1 = etPwd.getText().toString().trim();
        String pwd2 = etPwd2.getText().toString().trim();

        String code = etCode.getText().toString().trim();

        if (TextUtils.isEmpty(account) || account.length() < 6) {
            UIHelper.showToast("您输入至少6位字符的账号!");
            etAccount.setText("");
            return;
        }
        if (TextUtils.isEmpty(pwd1) || pwd1.length() < 6) {
            UIHelper.showToast("您输入6-30位字符的密码!");
            etPwd.setText("");
            return;
        }
        if (TextUtils.isEmpty(pwd2) || pwd2.length() < 6) {
            UIHelper.showToast("您输入6-30位字符的确认密码!");
            etPwd2.setText("");
            return;
        }
        // A mismatch clears both password fields, since either one may be the wrong one.
        if (!pwd1.equals(pwd2)) {
            UIHelper.showToast("您两次输入的密码不一致!请重新输入.");
            etPwd.setText("");
            etPwd2.setText("");
            return;
        }

        // The button stays disabled while the request is in flight, blocking repeat submits; only
        // requestOver turns it back on.
        btnRegister.setEnabled(false);
        mPresenter.register(account, pwd1,code);


    }

    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void requestOver() {
        btnRegister.setEnabled(true);
    }

    @Override
    public void registOK() {
        // Touching outside cannot close the dialog. Tapping the view with id iv dismisses it, and
        // any dismissal finishes this activity.
        Dialog dialog = DialogUtils.showCustomDlg(this, R.layout.dlg_register);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
        dialog.findViewById(R.id.iv).setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Seconds left on the code-button countdown; codeok resets it to 60 each time.
     */
    int time = 60;

    private TimerTask task;
    /** The countdown's timer, cancelled when the screen is destroyed. */
    private Timer timer;

    @Override
    public void codeok() {
        // The button is disabled first so a second code cannot be requested while counting down.
        btnCode.setEnabled(false);

        time = 60;
        timer = new Timer();
        // Timer runs the task on a background thread, so every tick posts its view updates to the
        // UI thread.
        task = new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label is shown before the decrement. The first tick shows "60s" and
                        // leaves 59, and the tick showing "1s" brings time to 0, so the button is
                        // restored after 60 ticks.
                        btnCode.setText(time+"s");
                        time--;
                        if(time == 0){
                            btnCode.setEnabled(true);
                            btnCode.setText("获取验证码");
                            task.cancel();
                            timer.cancel();
                        }
                    }
                });

            }
        };

        // The first tick fires at once, then one fires every 1000 ms.
        timer.schedule(task,0,1000);

    }

    @Override
    protected void onDestroy() {
        // The timer is null if codeok never ran. Cancelling it stops further ticks from touching
        // views after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
