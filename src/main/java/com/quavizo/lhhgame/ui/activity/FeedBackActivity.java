/*
 * Collects a contact method, a QQ number and feedback text, and submits them through FeedPresenter
 * only when all three are filled in. The presenter's ok callback then closes the screen.
 */
package com.quavizo.lhhgame.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.mvp.presenter.FeedPresenter;
import com.quavizo.lhhgame.mvp.view.FeedView;
import com.quavizo.lhhlib.ui.activity.BaseMvpActivity;
import com.quavizo.lhhlib.utils.UIHelper;

/**
 * @description:反馈信息
 */
public class FeedBackActivity extends BaseMvpActivity<FeedView,FeedPresenter> implements FeedView {
    private EditText et_method;
    private EditText et_qq;
    private EditText et_feedback;

    @Override
    public void onError() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_light_qing);
        findViewById(R.id.header_back).setOnClickListener((View v)->{finish();});
        findViewById(R.id.btn_commit).setOnClickListener((View v)->{commit();});
        // et_method is bound to the view whose id is et_mobile.
        et_method = (EditText) findViewById(R.id.et_mobile);
        et_qq = (EditText) findViewById(R.id.et_qq);
        et_feedback = (EditText) findViewById(R.id.et_feedback);

    }

    /**
     * Trimming happens first, so a field holding only spaces counts as empty. If any field is
     * empty, the toast is shown and nothing is sent.
     */
    private void commit() {
        String feedback = et_feedback.getText().toString().trim();
        String method = et_method.getText().toString().trim();
        String qq = et_qq.getText().toString().trim();
        if(feedback==null||feedback.equals("")||method==null
                ||method.equals("")||qq==null||qq.equals("")){
            UIHelper.showToast("您还有必填的项目没有完成，请完善后再提交！");
        }else{
            // Arguments go in the order method, qq, feedback, which differs from the order the
            // fields are read in.
            mPresenter.feedBack(method,qq,feedback);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected FeedPresenter initPresenter() {
        return new FeedPresenter();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void ok() {
        // Called by the presenter after submission, and finishing returns to the previous screen.
        finish();
    }
}
