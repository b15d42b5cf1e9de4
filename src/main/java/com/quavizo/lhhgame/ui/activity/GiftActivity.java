/*
 * Gift-pack search screen: it sets a red status bar, a fixed header title and header buttons that
 * open the download screen or close this one. Searches start from the text field's Enter key or
 * the search button, and both go through search(), which passes the trimmed query to the
 * GiftFragment embedded in the layout.
 */
package com.quavizo.lhhgame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.ui.fragment.GiftFragment;
import com.quavizo.lhhlib.ui.activity.BaseActivity;
import com.quavizo.lhhlib.utils.UIHelper;

public class GiftActivity extends BaseActivity {

    /**
     * Assigned in initView; search() reads it, so searching relies on initView having run.
     */
    private EditText et;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_red);
        ((TextView) findViewById(R.id.header_title)).setText("游戏礼包");
        findViewById(R.id.header_download).setOnClickListener(v -> startActivity(new Intent(this, GameDownloadActivity.class)));
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        et = (EditText) findViewById(R.id.et_search);
        et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // onKey fires for both key down and key up, so checking ACTION_DOWN runs one
                // search per Enter press.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                // Returning false leaves the key event to the EditText's own handling too.
                return false;
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
    }

    @Override
    protected void initData() {

    }

    private void search() {
        String gift = et.getText().toString().trim();
        // Whitespace-only input trims to empty and gets the toast, not a search.
        if (gift.isEmpty()) {
            UIHelper.showToast("请输入您要查询的游戏名称！");
        } else {
            // The fragment is looked up by layout id on every search and cast to GiftFragment.
            GiftFragment gf = (GiftFragment) getSupportFragmentManager().findFragmentById(R.id.giftfragment);
            gf.onSearch(gift);
        }
    }
}
