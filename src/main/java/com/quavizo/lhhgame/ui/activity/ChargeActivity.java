/*
 * Lets the user pay an order by Alipay, WeChat Pay, bank card or platform coins; the order's
 * amount and number arrive as intent extras. Four checkboxes act as one exclusive group and record
 * the choice in payFlag. The confirm button hands that flag and the order number to
 * ChargePresenter, which reports back through the ChargeView callbacks. The Alipay and WeChat
 * callbacks launch the matching payment wrapper with the returned data, a coin payment closes the
 * screen, and the coin balance label is filled from the cached user.
 */
package com.quavizo.lhhgame.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.alipay.AliPayBean;
import com.quavizo.lhhgame.alipay.AliPayInstance;
import com.quavizo.lhhgame.mvp.presenter.ChargePresenter;
import com.quavizo.lhhgame.mvp.view.ChargeView;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhgame.util.ViewUtil;
import com.quavizo.lhhgame.wechatpay.WeChatMethod;
import com.quavizo.lhhgame.wechatpay.WechatPayBean;
import com.quavizo.lhhlib.ui.activity.BaseMvpActivity;
import com.quavizo.lhhlib.utils.UIHelper;

public class ChargeActivity extends BaseMvpActivity<ChargeView,ChargePresenter> implements ChargeView {
    private EditText et_charge;
    /**
     * Payment code sent to the presenter: 1 for Alipay or bank card, 2 for WeChat, 3 for platform
     * coins. It starts at 1, so confirming without touching any box goes through the Alipay path.
     */
    private int payFlag = 1;
    /**
     * Created with the activity on the main thread and passed to the Alipay wrapper in alipayOk.
     */
    Handler handler = new Handler();
    @Override
    public void onError() {

    }

    @Override
    protected ChargePresenter initPresenter() {
        return new ChargePresenter();
    }

    @Override
    protected void fetchData() {
        // Starts the user refresh through the presenter.
        mPresenter.UpdateUser();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Either extra may be missing and come back null: a null amount leaves the field empty,
        // and a null order_sn is passed to pay unchanged.
        String amount = intent.getStringExtra("amount");
        String order_sn = intent.getStringExtra("order_sn");
        setStatesBar(R.color.app_red);
        ViewUtil.setOnClickListener(R.id.header_back,(View v)->finish(),this);
        // Opens MainActivity on its "me" page and finishes this screen so it does not remain on
        // the back stack.
        ViewUtil.setOnClickListener(R.id.tv_header_person,(View v)->{
            Intent intent1 = new Intent(ChargeActivity.this,MainActivity.class);
            intent1.putExtra("page","me");
            startActivity(intent1);
            finish();
        },this);
        CheckBox cb_alipay = ViewUtil.getView(this,R.id.cb_alipay);
        CheckBox cb_wechat = ViewUtil.getView(this,R.id.cb_wechat);
        CheckBox cb_bankcard = ViewUtil.getView(this,R.id.cb_bankcard);
        CheckBox cb_ptb = ViewUtil.getView(this,R.id.cb_ptb);
        // Each listener clears the other three boxes and re-checks its own, so clicking an already
        // checked box cannot leave the group with none selected.
        cb_alipay.setOnClickListener((View v)->{
            cb_wechat.setChecked(false);
            cb_bankcard.setChecked(false);
            cb_ptb.setChecked(false);
            cb_alipay.setChecked(true);
            payFlag = 1;
        });
        cb_wechat.setOnClickListener((View v)->{
            cb_wechat.setChecked(true);
            cb_bankcard.setChecked(false);
            cb_alipay.setChecked(false);
            cb_ptb.setChecked(false);
            payFlag = 2;
        });
        // The bank card choice sends the same flag 1 as Alipay.
        cb_bankcard.setOnClickListener((View v)->{
            cb_wechat.setChecked(false);
            cb_bankcard.setChecked(true);
            cb_alipay.setChecked(false);
            cb_ptb.setChecked(false);
            payFlag = 1;
        });
        cb_ptb.setOnClickListener((View v)->{
            cb_wechat.setChecked(false);
            cb_bankcard.setChecked(false);
            cb_alipay.setChecked(false);
            cb_ptb.setChecked(true);
            payFlag = 3;
        });
        et_charge = ViewUtil.getView(this,R.id.et_ptb);
        et_charge.setText(amount);
        // order_sn is captured when the listener is built, so every tap charges the same order.
        ViewUtil.setOnClickListener(R.id.tv_sure_charge,(View v)->charge(order_sn),this);


    }

    /**
     * Only flags 1 to 3 reach the presenter; any other value makes the tap do nothing.
     */
    private void charge(String order_sn) {
        String money = et_charge.getText().toString().trim();
        if(payFlag==1){
            mPresenter.pay(payFlag,order_sn);
        }else if(payFlag==2){
            mPresenter.pay(payFlag,order_sn);
        }else if(payFlag==3){
            mPresenter.pay(payFlag,order_sn);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void ptbChargeOk() {
        // A coin payment needs no external app, so the screen closes right after the toast.
        UIHelper.showToast("平台币支付成功!");
        finish();
    }

    @Override
    public void onPtbOk() {
        // Reads the balance from the user cached in UserUtil rather than from a callback argument.
        ViewUtil.setText(UserUtil.getUser().getPtb(),R.id.tv_ptb,this);
    }

    @Override
    public void onPtbError() {
        // After a failure the label still shows whatever balance the cached user holds.
        ViewUtil.setText(UserUtil.getUser().getPtb(),R.id.tv_ptb,this);

    }

    @Override
    public void alipayOk(AliPayBean data) {

        AliPayInstance instance = AliPayInstance.getInstance(this);
        // Hands the pay string from the presenter's response, with the handler, to the singleton
        // Alipay wrapper.
        instance.pay(data.getPay_str(),handler);

    }

    @Override
    public void wechatPayOk(WechatPayBean data) {
        WeChatMethod weChatMethod = WeChatMethod.getMethod();
        // Starts WeChat Pay with the trade number and URL taken from the presenter's response.
        weChatMethod.startPay(this,data.getOut_trade_no(),data.getWx_url());
    }
}
