/*
 * Shows one activity article. fetchData takes the "id" extra from the launching intent and asks
 * ActivePresenter for the article, and the presenter answers through activeOk, which fills the
 * title, editor and date views and renders the HTML body in the WebView. onError does nothing, so
 * a failed load leaves the views empty.
 */
package com.quavizo.lhhgame.ui.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.active.Active;
import com.quavizo.lhhgame.mvp.presenter.ActivePresenter;
import com.quavizo.lhhgame.mvp.view.ActiveView;
import com.quavizo.lhhlib.ui.activity.BaseMvpActivity;
import com.quavizo.lhhlib.utils.DateUtils;

public class ActiveActivity extends BaseMvpActivity<ActiveView, ActivePresenter> implements ActiveView {

    private WebView web;
    private TextView tv_date;
    private TextView tv_title;
    private TextView tv_author;
    private TextView tv_content;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_active;
    }

    @Override
    public void onError() {

    }

    @Override
    protected ActivePresenter initPresenter() {
        return new ActivePresenter();
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_red);
        ((TextView) findViewById(R.id.header_title)).setText("活动");
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        web = (WebView) findViewById(R.id.web);
        tv_date = (TextView) findViewById(R.id.active_date);
        tv_author = (TextView) findViewById(R.id.tv_author);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fetchData() {
        String newsId = getIntent().getStringExtra("id");
        mPresenter.getNewsInfo(newsId);
    }

    @Override
    public void activeOk(Active.DataBean data) {
        // A null result leaves the screen as it is.
        if (data != null) {
            tv_title.setText(data.getTitle());
            tv_author.setText(data.getXiaobian());
            // The publish time is read as seconds and scaled to milliseconds, e.g. "1500000000"
            // becomes 1500000000000; a non-numeric string throws NumberFormatException.
            String dataString = DateUtils.getDataString(Long.parseLong(data.getFabutime()) * 1000);
            tv_date.setText(dataString);
            initWeb(data.getContent());
        }
    }

    private void initWeb(String newsInfo) {
        Logger.e(newsInfo);
        WebSettings web_settings = web.getSettings();
        web_settings.setDefaultTextEncodingName("UTF-8");
        // With a null base URL, relative links in the content have nothing to resolve against;
        // UTF-8 here matches the default encoding set above.
        web.loadDataWithBaseURL(null, newsInfo, "text/html", "UTF-8", null);
    }
}
