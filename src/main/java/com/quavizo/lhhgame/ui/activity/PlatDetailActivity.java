/*
 * Shows one game's details and lets the user either buy a discounted recharge for a game account
 * or download the game. fetchData reads the intent extras and asks the presenter for the game info
 * and the doc list. The presenter answers through the view callbacks here (game info, gifts,
 * activities, first/continued charge check, rebate, order created). assignData stores the game
 * info and sets isGetData; the two text watchers wait for that flag because they read info.
 * initState switches the page between an introduction-only layout and the order layout, and
 * download/downloadBt queue a task based on its existing status.
 */
package com.quavizo.lhhgame.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadService;
import com.orhanobut.logger.Logger;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.active.InfoActive;
import com.quavizo.lhhgame.bean.download.DBDownloadManager;
import com.quavizo.lhhgame.bean.download.DownloadBean;
import com.quavizo.lhhgame.bean.download.DownloadStatus;
import com.quavizo.lhhgame.bean.order.Rebate;
import com.quavizo.lhhgame.bean.pay.CheckSc;
import com.quavizo.lhhgame.constant.AppApiConfig;
import com.quavizo.lhhgame.data.page_game_detail.GameInfoData;
import com.quavizo.lhhgame.data.page_gfit.GiftData;
import com.quavizo.lhhgame.mvp.presenter.PlatDetailPresenter;
import com.quavizo.lhhgame.mvp.view.PlatDetailView;
import com.quavizo.lhhgame.ui.adapter.ActiveAdapter;
import com.quavizo.lhhgame.ui.adapter.GalleryAdapter;
import com.quavizo.lhhgame.ui.adapter.GiftAdapter;
import com.quavizo.lhhgame.ui.widget.layoutmanager.SyLinearLayoutManager;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.ui.activity.BaseMvpActivity;
import com.quavizo.lhhlib.ui.widget.ItemDivider;
import com.quavizo.lhhlib.utils.DialogUtils;
import com.quavizo.lhhlib.utils.UIHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements PlatDetailView so the presenter's results land in the callback methods below;
 * initView and fetchData are driven by BaseMvpActivity.
 */
public class PlatDetailActivity extends BaseMvpActivity<PlatDetailView, PlatDetailPresenter> implements PlatDetailView {
    // 页面控件
    private TextView mTv_type, mTv_shoufa, mTv_djq, mTv_des, mTv_gift_tips,
            tv_sc_content, tv_xc_content,
            mTv_innerTips, tvZk, tvPrice, tvOldPrice, mTv_innerzk, mTv_outTips;
    private TextView mTv_game_name, mTv_game_plat, mTv_download, mTv_whatisdjq;
    private Button mBtn_order;
    private RadioGroup mRg_detail;
    private RadioButton mRb_order, mRb_jianjie, mRb_gift;
    private LinearLayout mLl_order_charge, mLl_game_description, mRl_zksm;
    private LinearLayout mLl_game_gift;//游戏礼包
    private RecyclerView mRlv_game_gift;//游戏礼包列表
    private RelativeLayout mRl_account;//账户信息布局
    private EditText mEt_game_account, mEt_num;
    private ImageView mIv_show_accounts, mIv, mBtn_zksm;
    private NestedScrollView mN_scroll_view;//整个页面的滚动ScrollView
    private DiscreteScrollView mPicker;//游戏介绍显示的图片
    private LinearLayout mLl_bottom;
    private RecyclerView mRlv_active;//活动列表
    private GalleryAdapter galleryAdapter;
    // 页面控件End
    // 变量
    private boolean isBt = false, isLHH = false, isH5 = false, isBtGame1 = false;
    private boolean isBtGame = false;
    /**
     * True when no usable "gid" extra was passed; sent to the presenter with both ids so it can
     * choose the lookup.
     */
    private boolean isId;
    /**
     * Stays false until assignData runs, so edits to the account and amount fields before then
     * send no requests, since those requests need info.
     */
    private boolean isGetData = false;
    private String gameName;
    private String gameId;
    /**
     * Null until the first game info arrives; checkSc, onXcError and both text watchers read its
     * gu id.
     */
    private GameInfoData info = null;
    /**
     * Last amount typed in mEt_num (0 when empty); getRebate multiplies the rate by it when the
     * response arrives, not when it was requested.
     */
    private int nums = 0;
    /**
     * True means a first charge, false a continued one; set by checkSc and sent with every rebate
     * request and with the order.
     */
    private boolean isSc = true;
    private float rebate = 1f;
    // 变量End

    @Override
    public void onError() {

    }

    @Override
    protected PlatDetailPresenter initPresenter() {
        return new PlatDetailPresenter();
    }

    @Override
    protected void fetchData() {
        //获取传递过来的Intent
        Intent intent = getIntent();
        gameName = intent.getStringExtra("name");
        String id = intent.getStringExtra("id");
        isBtGame1 = intent.getBooleanExtra("bt", false);
        gameId = intent.getStringExtra("gid");
        String platId = intent.getStringExtra("pid");
        // A null or empty "gid" gives true; a gid of "123" gives false.
        isId = (gameId == null || gameId.isEmpty());
        mPresenter.getGameInfo(isId, id, gameId, platId);
        // The doc list is requested with the same "id" extra, alongside the game info request.
        mPresenter.getDocList(id);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_plat_detail;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_red);
        // bindViews must run first, because bindListener and initState use the fields it assigns.
        bindViews();
        bindListener();
        // Runs after bindListener, so the order tab's check also fires the RadioGroup listener and
        // shows the bottom bar; the order layout shows until the game info arrives.
        initState(false);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onGiftData(ArrayList<GiftData> data) {
        // A null or empty list hides the gift list and shows the no-gift tip instead.
        if (data != null && data.size() > 0) {
            mRlv_game_gift.setLayoutManager(new LinearLayoutManager(this));
            mRlv_game_gift.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
            ArrayList<GiftData> cardlist = data;
            if (cardlist == null) {
                findViewById(R.id.tv_about).setVisibility(View.GONE);
            } else {
                GiftAdapter adapter = new GiftAdapter(this, cardlist);
                // Plat id "21" when the intent said bt, otherwise "2"; "21" is also the plat id
                // that download sends to the BT path.
                adapter.setPlat_id(isBtGame1 ? "21" : "2");
                mRlv_game_gift.setAdapter(adapter);
            }
        } else {
            mRlv_game_gift.setVisibility(View.GONE);
            mTv_gift_tips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInfoOk(GameInfoData data) {
        // Gifts are fetched only when the gu id is exactly "0"; any other value shows the no-gift
        // tip at once.
        if (data.getAxy_apk_gu_id().equals("0")) {
            mPresenter.getGiftList(data.getGameid(), data.getPlat_id());
        } else {
            mRlv_game_gift.setVisibility(View.GONE);
            mTv_gift_tips.setVisibility(View.VISIBLE);
        }
        assignData(data);
    }

    @Override
    public void createOrderOk(String amount, String order_sn) {
        // Clearing the account fires its watcher (a first/continued check for an empty account),
        // and setting "0" fires the amount watcher, which resets nums to 0 and asks for the rebate
        // on "0".
        mEt_game_account.setText("");
        mEt_num.setText("0");
        Intent intent = new Intent(this, ChargeActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("order_sn", order_sn);
        startActivity(intent);
    }

    private void assignData(GameInfoData data) {
        info = data;
        isGetData = true;
        // Flags come from string codes: type "1" is LHH, client type "4" is H5, is_bt "1" is BT.
        isLHH = data.getType().equals("1");
        isH5 = data.getClient_type().equals("4");
        isBt = data.getIs_bt().equals("1");
        Glide.with(this).load(data.getGameicon()).into(mIv);
        mTv_game_plat.setText("游戏平台：" + data.getPlat_name());
        mTv_game_name.setText(data.getGamename());
        mTv_type.setText(data.getGenre_name() + " | " + data.getApksize() + "MB");
        String des = getString(R.string.game_detail_description, data.getGamedes());
        mTv_des.setText(des);
        // Both click listeners keep this data, so later clicks act on the game info from the
        // latest callback.
        mTv_download.setOnClickListener(v -> {
            download(data);
        });
        mBtn_order.setOnClickListener(v -> creatOrder(data));
        if (isLHH) {
            // String comparison: only the exact text "10.00" hides the inner discount rows; "10"
            // would still show them.
            if (data.getApp_discount().equals("10.00")) {
                mTv_innerzk.setVisibility(View.GONE);
                mTv_innerTips.setVisibility(View.GONE);
            } else {
                mTv_innerzk.setVisibility(View.VISIBLE);
                mTv_innerTips.setVisibility(View.VISIBLE);
            }
            initState(true);
        } else {
            // Non-LHH games get the order layout and discount lines, e.g. a first-charge discount
            // of "5" shows "首充 : 5折起".
            initState(false);
            mTv_outTips.setVisibility(View.VISIBLE);
            tv_sc_content.setText("首充 : " + data.getAxyscdiscount() + "折起");
            tv_xc_content.setText("续充 : " + data.getAxyrddiscount() + "折起");
        }
        // These checks run after the LHH branch, so H5 and BT games end up in the introduction
        // layout with all discount tips hidden, even when they are not LHH.
        if (isH5) {
            mTv_download.setText("点击即玩");
            mTv_innerTips.setVisibility(View.GONE);
            mTv_outTips.setVisibility(View.GONE);
            mTv_innerzk.setVisibility(View.GONE);
            initState(true);
        }
        if (isBt) {
            mTv_innerTips.setVisibility(View.GONE);
            mTv_outTips.setVisibility(View.GONE);
            mTv_innerzk.setVisibility(View.GONE);
            initState(true);
        }
        // Always three entries, even if a screenshot is missing; scrolling to position 1 centres
        // the middle one.
        ArrayList<String> list = new ArrayList<>();
        list.add(data.getScreenshot1());
        list.add(data.getScreenshot2());
        list.add(data.getScreenshot3());
        galleryAdapter = new GalleryAdapter(this, list);
        mPicker.setAdapter(galleryAdapter);
        mPicker.setItemTransitionTimeMillis(500);
        mPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.9f)
                .build());
        mPicker.scrollToPosition(1);
    }

    @Override
    public void getInfoActiveList(List<InfoActive.DataBean> data) {
        if (data != null && data.size() > 0) {
            mRlv_active.setLayoutManager(new SyLinearLayoutManager(this));
            mRlv_active.setItemAnimator(new DefaultItemAnimator());
            ActiveAdapter adapter = new ActiveAdapter(this, data);
            mRlv_active.setAdapter(adapter);
        } else {
            mRlv_active.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkSc(CheckSc data) {
        // isSc becomes the inverse of isXuChone; the rate is then fetched again for an amount of
        // "1" with the new charge type.
        isSc = !data.isXuChone();
        mPresenter.getRebate("1", info.getAxy_apk_gu_id(), isSc);
    }

    @Override
    public void onXcError() {
        // Repeats the first/continued check with the account currently typed.
        String plat_user = mEt_game_account.getText().toString().trim();
        mPresenter.isScXc(plat_user, info.getAxy_apk_gu_id());
    }

    @Override
    public void getRebate(Rebate data) {
        if (data != null) {
            // The returned rate is a fraction of the price; times 10 it becomes the shown
            // discount, e.g. 0.85 gives "8.50折", and with nums 100 the price is "85.00元" next to
            // "(原价100元)".
            float scale = data.getData() * 10.0f;
            float scale1 = data.getData() * nums;
            // "##0.00" always prints two decimals and at least one integer digit, e.g. 0.5 becomes
            // "0.50".
            DecimalFormat fnum = new DecimalFormat("##0.00");
            String dd = fnum.format(scale);
            String price = fnum.format(scale1);
            Logger.e(dd + "折");
            tvZk.setText(dd + "折");
            tvPrice.setText(price + "元");
            tvOldPrice.setText("(原价" + nums + "元)");
        }
    }

    private void bindViews() {
        ((TextView) findViewById(R.id.header_title)).setText("游戏详情");
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        //游戏内账号折扣
        mTv_innerTips = findViewById(R.id.tv_inner_tips);
        //游戏外账号折扣
        mTv_outTips = findViewById(R.id.tv_out_tips);
        //续充和首充
        tv_sc_content = findViewById(R.id.tv_sc_content);
        tv_xc_content = findViewById(R.id.tv_xc_content);
        //查询结果折扣
        tvZk = findViewById(R.id.tv_zk);
        //查询结果实付
        tvPrice = findViewById(R.id.tv_price);
        //查询结果原价
        tvOldPrice = findViewById(R.id.tv_old_price);
        //游戏内账号享受折扣
        mTv_innerzk = findViewById(R.id.tv_inner_zk);
        //游戏icon
        mIv = findViewById(R.id.iv);
        //游戏名
        mTv_game_name = findViewById(R.id.tv_game_name);
        //游戏类型
        mTv_type = findViewById(R.id.tv_type);
        //游戏代金券
        mTv_djq = findViewById(R.id.tv_djq);
        //首发标签
        mTv_shoufa = findViewById(R.id.tv_shoufa);
        //游戏平台
        mTv_game_plat = findViewById(R.id.tv_game_plat);
        //下载按钮
        mTv_download = findViewById(R.id.tv_download);
        //游戏活动列表
        mRlv_active = findViewById(R.id.rlv_active);
        //折扣说明
        mRl_zksm = findViewById(R.id.rl_zksm);
        //折扣说明按钮
        mBtn_zksm = findViewById(R.id.btn_zksm);
        mN_scroll_view = findViewById(R.id.n_scroll_view);//整个页面的滚动ScrollView
        mRg_detail = findViewById(R.id.rg_detail);
        mRb_order = findViewById(R.id.rb_order);
        mRb_jianjie = findViewById(R.id.rb_jianjie);
        mRb_gift = findViewById(R.id.rb_gift);
        mLl_order_charge = findViewById(R.id.ll_order_charge);
        mRl_account = findViewById(R.id.rl_account);
        mEt_game_account = findViewById(R.id.et_game_account);
        mIv_show_accounts = findViewById(R.id.iv_show_accounts);
        // Logged-out users are sent to the login screen when they tap the field; the field still
        // takes input.
        mEt_game_account.setOnClickListener(v -> {
            if (!UserUtil.isLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        mEt_game_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after each edit, so every keystroke sends a new first/continued check for
                // the trimmed account text.
                if (isGetData) {
                    String plat_user = mEt_game_account.getText().toString().trim();
                    mPresenter.isScXc(plat_user, info.getAxy_apk_gu_id());
                }
            }
        });
        mEt_num = findViewById(R.id.et_num);
        mEt_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isGetData) {
                    String num = mEt_num.getText().toString().trim();
                    // Empty text counts as 0; otherwise the text must parse as an int, since
                    // Integer.valueOf throws for text such as a value above 2147483647.
                    if (TextUtils.isEmpty(num)) {
                        nums = 0;
                        mPresenter.getRebate("0", info.getAxy_apk_gu_id(), isSc);
                    } else {
                        nums = Integer.valueOf(num);
                        mPresenter.getRebate(num, info.getAxy_apk_gu_id(), isSc);
                    }
                }
            }
        });
        //游戏代金券
        mTv_whatisdjq = findViewById(R.id.tv_whatisdjq);
        //游戏介绍
        mLl_game_description = findViewById(R.id.ll_game_description);
        //游戏截图
        mPicker = findViewById(R.id.picker);
        //游戏介绍文字
        mTv_des = findViewById(R.id.tv_des);
        //游戏礼包布局
        mLl_game_gift = findViewById(R.id.ll_game_gift);
        //无游戏礼包提示
        mTv_gift_tips = findViewById(R.id.tv_gift_tips);
        //游戏礼包列表
        mRlv_game_gift = findViewById(R.id.rlv_game_gift);
        mLl_bottom = findViewById(R.id.ll_bottom);
        mBtn_order = findViewById(R.id.btn_order);
    }

    private void initState(boolean isInnerPlat) {
        // Introduction layout: the order tab and section, gifts and discount notes are hidden,
        // activities are shown, and the labels say platform coin.
        if (isInnerPlat) {
            // Checking a radio button also fires the listener set in bindListener; the explicit
            // visibility calls after it win over what the listener set.
            mRb_jianjie.setChecked(true);
            mRb_order.setVisibility(View.GONE);
            mLl_order_charge.setVisibility(View.GONE);
            mLl_game_gift.setVisibility(View.GONE);
            mLl_game_description.setVisibility(View.VISIBLE);
            mRl_zksm.setVisibility(View.GONE);
            mRlv_active.setVisibility(View.VISIBLE);
            mTv_djq.setText("平台币");
            mTv_whatisdjq.setText("什么是平台币");
        } else {
            // Order layout: the order tab and section and the discount note are shown, activities
            // are hidden, and the labels say voucher.
            mRb_order.setChecked(true);
            mLl_game_gift.setVisibility(View.GONE);
            mLl_game_description.setVisibility(View.GONE);
            mLl_order_charge.setVisibility(View.VISIBLE);
            mRb_order.setVisibility(View.VISIBLE);
            mRl_zksm.setVisibility(View.VISIBLE);
            mRlv_active.setVisibility(View.GONE);
            mTv_djq.setText("代金券");
            mTv_whatisdjq.setText("什么是代金券");
        }
    }

    private void bindListener() {
        //折扣说明按钮点击事件
        mBtn_zksm.setOnClickListener((v) -> zksm());
        // Each tab shows only its own section; the bottom bar holding the order button is visible
        // only on the order tab.
        mRg_detail.setOnCheckedChangeListener((group, checkedId) -> {
            mLl_order_charge.setVisibility(checkedId == R.id.rb_order ? View.VISIBLE : View.GONE);
            mLl_game_description.setVisibility(checkedId == R.id.rb_jianjie ? View.VISIBLE : View.GONE);
            mLl_bottom.setVisibility(checkedId == R.id.rb_order ? View.VISIBLE : View.GONE);
            mLl_game_gift.setVisibility(checkedId == R.id.rb_gift ? View.VISIBLE : View.GONE);
        });
        //游戏代金券
        mTv_whatisdjq.setOnClickListener(v -> daijinquan());
    }

    private void daijinquan() {
        // The dialog is picked by the BT flag only: BT games get the platform coin dialog, all
        // others the voucher dialog with HTML content.
        if (isBt) {
            Dialog ptbDlg = DialogUtils.showCustomDlgs(this, R.layout.dlg_whatisptb);
            ptbDlg.setCancelable(true);
            ptbDlg.setCanceledOnTouchOutside(true);
            ptbDlg.findViewById(R.id.btn_i_know).setOnClickListener(v -> ptbDlg.dismiss());
            ptbDlg.show();
        } else {
            Dialog djqDlg = DialogUtils.showCustomDlgs(this, R.layout.dlg_whatisdjq);
            djqDlg.setCancelable(true);
            djqDlg.setCanceledOnTouchOutside(true);
            djqDlg.findViewById(R.id.btn_i_buy).setOnClickListener(v -> djqDlg.dismiss());
            TextView tv = djqDlg.findViewById(R.id.tv_content);
            // The string resource holds HTML, so Html.fromHtml renders its markup in the dialog
            // text.
            tv.setText(Html.fromHtml(getResources().getString(R.string.detail_what_is_djq_content)));
            djqDlg.show();
        }
    }

    //创建订单
    private void creatOrder(GameInfoData data) {
        if (!UserUtil.isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            String account = mEt_game_account.getText().toString().trim();
            String amount = mEt_num.getText().toString().trim();
            // The account needs at least 6 characters after trimming, e.g. "abc12" is rejected;
            // the amount must be non-empty and not 0, so "00" is rejected too.
            if (account.length() <= 5) {
                UIHelper.showToast("请输入正确的游戏账号");
            } else if (amount.length() < 1 || Integer.valueOf(amount) == 0) {
                UIHelper.showToast("请输入大于0的整数金额!");
            } else {
                // The charge type sent is whatever the latest checkSc set, and the amount is sent
                // as the typed text.
                mPresenter.creatOrder(isSc, data.getAxy_apk_gu_id(), amount, account, data.getId(), data.getAxy_plat_name(), data.getGamename());
            }
        }
    }

    //折扣说明
    private void zksm() {
        // A static discount explanation dialog that closes on its button, a back press or a touch
        // outside.
        Dialog zkDlg = DialogUtils.showCustomDlgs(this, R.layout.dlg_zksm);
        zkDlg.setCancelable(true);
        zkDlg.setCanceledOnTouchOutside(true);
        zkDlg.findViewById(R.id.btn_i_know).setOnClickListener(v -> zkDlg.dismiss());
        TextView view = zkDlg.findViewById(R.id.tv_content);
        zkDlg.show();
    }

    private void download(GameInfoData data) {
        // Games on plat id "21" take the BT path, which has its own login check and URL.
        if (data != null && data.getPlat_id().equals("21")) {
            downloadBt(data);
        } else {
            if (!UserUtil.isLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                String url;
                // Type "1" games download from the app's download URL plus the game id; others use
                // the game's own apk path.
                if (data.getType().equals("1")) {
                    url = AppApiConfig.creatDownloadUrl() + data.getGameid();
                } else {
                    url = data.getApkdir();
                }
                DownloadBean bean = new DownloadBean(data.getGamename(), data.getGameicon(), url, data.getId(),
                        data.getGameid(), data.getAxy_apk_gu_id(), data.getPlat_name(), data.getPlat_id(), data.getIs_bt());
                // Tasks are matched by URL. A stored task in the normal or finished status is
                // added again only when the download manager holds no entry for that URL;
                // otherwise a toast reports its state.
                int contains = DBDownloadManager.isTaskContains(url);
                if (contains == DownloadStatus.NOTASK) {
                    DBDownloadManager.addTask(bean);
                } else if (contains == DownloadStatus.DOWNLOAD_NORMAL) {
                    DownloadInfo info = DownloadService.getDownloadManager().getDownloadInfo(url);
                    if (info == null) {
                        DBDownloadManager.addTask(bean);
                    } else {
                        UIHelper.showToast("该游戏已在下载列队中！");
                    }
                } else if (contains == DownloadStatus.DOWNLOAD_FINISH) {
                    DownloadInfo info = DownloadService.getDownloadManager().getDownloadInfo(url);
                    if (info == null) {
                        DBDownloadManager.addTask(bean);
                    } else {
                        UIHelper.showToast("该游戏已下载完成！");
                    }
                } else if (contains == DownloadStatus.INSTALL_FINISH) {
                    UIHelper.showToast("该游戏已安装！");
                }
                // Once logged in, the download list opens in every status, including after the
                // already-installed toast.
                startActivity(new Intent(this, GameDownloadActivity.class));
            }
        }
    }

    private void downloadBt(GameInfoData data) {
        if (!UserUtil.isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            // The BT download URL is built from the game id alone.
            String url = AppApiConfig.creatBtDownloadUrl(data.getGameid());
            // BT beans have no id or gu id, use the plat name "BTGame", and pass "true" as the bt
            // field; the plat id lets my games open the game's detail.
            DownloadBean bean = new DownloadBean(data.getGamename(), data.getGameicon(), url, "", data.getGameid(),
                    "", "BTGame", data.getPlat_id(), "true");
            // Same status check as download: add a new task, re-add one the download manager no
            // longer knows, or report queued, finished or installed.
            int contains = DBDownloadManager.isTaskContains(url);
            if (contains == DownloadStatus.NOTASK) {
                DBDownloadManager.addTask(bean);
            } else if (contains == DownloadStatus.DOWNLOAD_NORMAL) {
                DownloadInfo info = DownloadService.getDownloadManager().getDownloadInfo(url);
                if (info == null) {
                    DBDownloadManager.addTask(bean);
                } else {
                    UIHelper.showToast("该游戏已在下载列队中！");
                }
            } else if (contains == DownloadStatus.DOWNLOAD_FINISH) {
                DownloadInfo info = DownloadService.getDownloadManager().getDownloadInfo(url);
                if (info == null) {
                    DBDownloadManager.addTask(bean);
                } else {
                    UIHelper.showToast("该游戏已下载完成！");
                }
            } else if (contains == DownloadStatus.INSTALL_FINISH) {
                UIHelper.showToast("该游戏已安装！");
            }
            // As in download, the download list opens whatever the task status was.
            startActivity(new Intent(this, GameDownloadActivity.class));
        }
    }

}
