package com.quavizo.lhhgame.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.activity.BaseActivity;

/**
 * Plays an H5 game: loads the "url" extra in a WebView under the "title" extra. Links open in the
 * same WebView.
 */
public class H5WebActivity extends BaseActivity {

    private WebView web;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_h5_web;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_red);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
        web = (WebView) findViewById(R.id.web);
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Stops the game's scripts and sound with the screen.
        web.destroy();
        super.onDestroy();
    }
}
