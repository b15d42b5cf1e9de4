/*
 * Lets the user bind a phone number. Tapping the code label validates the number and asks
 * MobilePresenter to send a verification code, and the submit button validates both fields before
 * calling bind. The presenter calls codeok once the code is sent, which disables the label and
 * runs a 120-second countdown on a Timer whose ticks run on the UI thread. It calls ok when
 * binding succeeds, which shows a toast and closes the screen.
 */
package com.quavizo.lhhgame.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.mvp.presenter.MobilePresenter;
import com.quavizo.lhhgame.mvp.view.MobileView;
import com.quavizo.lhhlib.ui.activity.BaseMvpActivity;
import com.quavizo.lhhlib.utils.UIHelper;

import java.util.Timer;
import java.util.TimerTask;

public class BindMobileActivity extends BaseMvpActivity<MobileView, MobilePresenter> implements MobileView {

    private View btn_bind;
    private EditText et_yzm;
    private EditText et;
    private TextView tv_yzm;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bindmobile;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_light_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        btn_bind = findViewById(R.id.btn_commit);
        btn_bind.setEnabled(false);
        btn_bind.setOnClickListener(v -> commit());
        et = (EditText) findViewById(R.id.et_phone);
        et_yzm = (EditText) findViewById(R.id.et_yzm);
        tv_yzm = (TextView) findViewById(R.id.tv_yzms);
        tv_yzm.setOnClickListener(v -> yzm());
        btn_bind.setEnabled(true);
    }

    private void yzm() {
        String mobile = et.getText().toString().trim();
        // Only the length is checked after trimming: exactly 11 characters passes, so
        // "13800000000" is accepted and a 10-character entry is rejected.
        if (mobile == null || TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            UIHelper.showToast("请输入正确的手机号.");
            return;
        }
        mPresenter.sendCode(mobile);
    }

    private void commit() {
        String mobile = et.getText().toString().trim();
        String code = et_yzm.getText().toString().trim();
        // The code is validated before the number, so when both are wrong only the code message
        // appears; four or more characters pass.
        if (code == null || code.length() < 4) {
            UIHelper.showToast("请输入正确的验证码！");
            return;
        }
        if (mobile == null || TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            UIHelper.showToast("请输入正确的手机号.");
            return;
        }
        mPresenter.bind(mobile, code);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected MobilePresenter initPresenter() {
        return new MobilePresenter();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void ok() {
        UIHelper.showToast("绑定手机号码成功!");
        finish();
    }

    private int time;
    private TimerTask task;
    /** The countdown's timer, cancelled when the screen is destroyed. */
    private Timer timer;

    @Override
    public void codeok() {
        tv_yzm.setEnabled(false);
        time = 120;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label is set before decrementing, so it counts down from "120s" to
                        // "1s". Once time reaches 0, the label is restored and both the task and
                        // the timer are cancelled.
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
        // With no initial delay, the first tick runs at once, then one follows each second.
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // timer stays null until codeok has run.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
