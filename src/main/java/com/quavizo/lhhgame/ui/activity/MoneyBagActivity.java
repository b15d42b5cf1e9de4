/*
 * Shows a placeholder screen whose HTextView types out one of two sentences at a time, driven by a
 * java.util.Timer. The timer runs its task on a background thread that posts each change to the UI
 * thread, and onDestroy cancels the timer.
 */
package com.quavizo.lhhgame.ui.activity;

import com.hanks.htextview.HTextView;
import com.hanks.htextview.HTextViewType;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhlib.ui.activity.BaseActivity;
import com.quavizo.lhhlib.utils.text.FontManager;

import java.util.Timer;
import java.util.TimerTask;

public class MoneyBagActivity extends BaseActivity {
    private HTextView hTextView;
    String[] sentens = new String[]{"暂未开放!", "敬请期待..."};

    @Override
    protected int initLayoutId() {
        return R.layout.activity_moneybag;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_light_qing);

        findViewById(R.id.header_back).setOnClickListener((view) -> finish());

        hTextView = (HTextView) findViewById(R.id.text);
        // The typeface is loaded from the app assets through FontManager before the typer
        // animation is chosen.
        hTextView.setTypeface(FontManager.getInstance(getAssets()).getFont("assets/fonts/AmaticaSC-Regular.ttf"));
        hTextView.setAnimateType(HTextViewType.TYPER);

        tickCount = 0;
        timer = new Timer();
        // alternate between the two sentences every 1.5 seconds
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // tickCount changes only on the UI thread. The first tick, at delay 0,
                        // makes it 1 and shows sentens[1]; the next makes it 2 and shows
                        // sentens[0], and so on.
                        tickCount++;
                        if (tickCount % 2 == 0) {
                            hTextView.animateText(sentens[0]);
                        } else {
                            hTextView.animateText(sentens[1]);
                        }
                    }
                });
            }
        };
        timer.schedule(task, 0, 1500);

    }

    private int tickCount;
    /** Cancelled when the screen is destroyed, so no tick outlives it. */
    private Timer timer;

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }


}
