/*
 * Screen with two buttons that open the registration and login screens. It does not finish itself,
 * so back returns here.
 */
package com.quavizo.lhhgame.ui.activity;

import android.content.Intent;
import android.widget.Button;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.activity.BaseActivity;

public class TestActivity extends BaseActivity {
    private Button testRegister;
    private Button testLogin;

    private void assignViews() {
        testRegister = (Button) findViewById(R.id.test_register);
        testLogin = (Button) findViewById(R.id.test_login);

        // Each tap starts a new activity instance on top of this one.
        testRegister.setOnClickListener(v -> {
            startActivity(new Intent(this, RegisterActivity.class));
        });
        testLogin.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
        });

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        assignViews();

    }

    @Override
    protected void initData() {

    }
}
