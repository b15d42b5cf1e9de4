/*
 * Lets a user reset a forgotten password in two steps: request a verification code for a mobile
 * number, then submit that number with the code and a new password typed twice. Taps on the code
 * and reset buttons check the fields locally and only then pass them to ForgetPresenter through
 * sendCode or resetPwd. The codeok callback locks the code button behind a countdown that a Timer
 * drives once a second, and ok shows a success toast and closes the screen.
 */
package com.quavizo.lhhgame.ui.activity;

import android.widget.Button;
import android.widget.EditText;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.mvp.presenter.ForgetPresenter;
import com.quavizo.lhhgame.mvp.view.ForgetView;
import com.quavizo.lhhlib.ui.activity.BaseMvpActivity;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPwdActivity extends BaseMvpActivity<ForgetView, ForgetPresenter> implements ForgetView {
    private EditText et_mobile;
    private EditText et_yzm;
    private EditText et_pwd;
    private EditText et_pwd2;
    private Button tv_yzm;
    private Button btn_commit;

    @Override
    protected ForgetPresenter initPresenter() {
        return new ForgetPresenter();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_froget_pwd;
    }

    @Override
    protected void initView() {

        findViewById(R.id.header_back).setOnClickListener(view -> finish());

        tv_yzm = (Button) findViewById(R.id.btn_code);
        et_mobile = (EditText) findViewById(R.id.et_mobile);

        et_yzm = (EditText) findViewById(R.id.et_code);


        et_pwd = (EditText) findViewById(R.id.et_new_pwd1);
        et_pwd2 = (EditText) findViewById(R.id.et_new_pwd2);

        btn_commit = (Button) findViewById(R.id.btn_reset);


        tv_yzm.setOnClickListener(view->{
            getYzm();
        });
        btn_commit.setOnClickListener(view -> {
            reSetPwd();
        });
        // Reset stays enabled whatever the fields hold, because the checks run on each tap in
        // reSetPwd.
        btn_commit.setEnabled(true);

    }

    /**
     * Checks the fields in order and stops with a toast at the first failure: the trimmed account
     * needs at least 6 characters, the code at least 4, and each password at least 6. resetPwd is
     * called only when both passwords then match exactly. For example, "abc12" (5 characters) is
     * rejected before the code is even read.
     */
    private void reSetPwd() {
        String username = et_mobile.getText().toString().trim();
        if (username == null || username.length() <= 5) {
            UIHelper.showToast("请输入正确的用户名！");
        } else {

            String code = et_yzm.getText().toString().trim();
            if (code == null || code.length() <= 3) {
                UIHelper.showToast("请输入正确的验证码！");
            } else {

                String pwd = et_pwd.getText().toString().trim();
                if (pwd == null || pwd.length() <= 5) {
                    UIHelper.showToast("请输入6-18位的密码！");
                } else {
                    String pwd2 = et_pwd2.getText().toString().trim();
                    if(pwd2 == null || pwd2.length() <= 5){
                        UIHelper.showToast("请输入6-18位的确认密码密码！");
                    }else{
                        if (pwd.equals(pwd2)){
                            mPresenter.resetPwd(username, code, pwd);
                        }else{
                            UIHelper.showToast("两次输入的密码不一致.");
                        }
                    }
                }
            }
        }
    }

    private TimerTask task;

    /**
     * Uses the same rule as reSetPwd, at least 6 characters after trimming, so a number accepted
     * here also passes that method's first check.
     */
    private void getYzm() {
        String mobile = et_mobile.getText().toString().trim();
        if (mobile == null || mobile.length() <= 5){
            UIHelper.showToast("请输入正确的用户名！");
        }else{
            mPresenter.sendCode(mobile);
        }
    }

    @Override
    public void onError() {


    }

    /**
     * Seconds left in the countdown shown on the code button; codeok sets it and each tick lowers
     * it by one.
     */
    private int time;
    /** The countdown's timer, cancelled when the screen is destroyed. */
    private Timer timer;

    /**
     * Starts at 60 with no initial delay. The first tick shows "60s" and each tick then
     * decrements. The tick that shows "1s" brings time to 0, which re-enables the button, restores
     * its label and cancels both task and timer. The button is therefore off for about 60 seconds.
     */
    @Override
    public void codeok() {
        tv_yzm.setEnabled(false);
        time = 60;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on the timer's own thread, so each one posts to the UI thread
                // before it touches the button or the counter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_yzm.setText(time + "s");
                        time--;
                        if (time == 0) {
                            tv_yzm.setEnabled(true);
                            tv_yzm.setText("获取验证码");
                            task.cancel();
                            timer.cancel();
                        }
                    }
                });
            }
        };
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void ok() {
        UIHelper.showToast("密码重置成功！请您重新登录。");
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // timer stays null until codeok runs. Cancelling a Timer that has already cancelled itself
        // has no effect.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
