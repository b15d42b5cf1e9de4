/*
 * A user-account panel fragment: after the base class inflates fragment_me, initView looks up
 * every view into fields and then attaches click handlers, so lookup must come first. assinLogin
 * redraws the login-dependent parts (avatar, name, phone-binding label, balance text, logout
 * button) from UserUtil, and runs on resume, whenever the fragment is shown again, and after
 * logout. Most navigation goes through turnPage, which only opens the target activity while a user
 * is logged in.
 */
package com.quavizo.lhhgame.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okserver.download.DownloadService;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.ui.activity.BindMobileActivity;
import com.quavizo.lhhgame.ui.activity.ChangePwdActivity;
import com.quavizo.lhhgame.ui.activity.KefuActivity;
import com.quavizo.lhhgame.ui.activity.LoginActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.MyGiftActivity;
import com.quavizo.lhhgame.ui.activity.OrderDetailActivity;
import com.quavizo.lhhgame.ui.activity.ZheKouActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.ui.fragment.BaseFragment;
import com.quavizo.lhhlib.utils.UIHelper;

public class MeFragment extends BaseFragment {

    private TextView tvZksm, tvOrderDetail, tvClearCache;
    private View btnKefu;

    /**
     * 版本名字
     */
    private String getVersionName() {
        // Fallback returned unchanged if the package lookup throws.
        String versionNamer = "1.4.4";
        //获取packagemanager的实例
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flags 0 asks for no extra sections; versionName is part of the basic PackageInfo.
            packInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            versionNamer = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionNamer;
    }

    private TextView mTvBind, mTvChangepwd, mBtnLoginLogout, mTvGift;
    private TextView mUserName;
    private TextView myGame;
    private TextView tvPtb;
    private TextView tvCoin, tvDjq;
    private ImageView ivUser;

    /**
     * Fills the fields that assignLisener and assinLogin dereference, so it must run before
     * either; initView keeps that order.
     */
    private void assignViews() {
        tvPtb = mRootView.findViewById(R.id.tv_ptb);
        myGame = mRootView.findViewById(R.id.tv_mygame);
        TextView tvVersion = mRootView.findViewById(R.id.tv_version);
        tvVersion.setText("当前版本：" + getVersionName());
        ivUser = mRootView.findViewById(R.id.iv_user);
        mUserName = mRootView.findViewById(R.id.tv_username);
        mTvBind = mRootView.findViewById(R.id.tv_bind);
        mTvGift = mRootView.findViewById(R.id.tv_gift);
        mTvChangepwd = mRootView.findViewById(R.id.tv_changepwd);
        mBtnLoginLogout = mRootView.findViewById(R.id.btn_login_logout);
        btnKefu = mRootView.findViewById(R.id.tv_kefu);
        tvCoin = mRootView.findViewById(R.id.tv_coin);
        tvDjq = mRootView.findViewById(R.id.tv_djq);
        tvZksm = mRootView.findViewById(R.id.tv_zksm);
        tvOrderDetail=mRootView.findViewById(R.id.tv_order_detail);
        tvClearCache = mRootView.findViewById(R.id.tv_clear);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment toggled with hide/show gets no onResume, so the login state is refreshed here
        // when it becomes visible.
        if (!hidden) {
            assinLogin();
        }
    }

    private void assignLisener() {
        ivUser.setOnClickListener(view -> iconClick());
        mUserName.setOnClickListener(view -> login());
        mTvGift.setOnClickListener(view -> turnPage(MyGiftActivity.class));
        mTvBind.setOnClickListener(view -> {
            if (UserUtil.isLogin()) {
                // This check treats a number as bound only above 10 characters, while turnPage
                // treats any non-empty number as bound. For example, a 5-character mob passes this
                // check, then turnPage sees it is non-empty and shows its own "already bound"
                // toast.
                if (UserUtil.getUser().getMob() != null && UserUtil.getUser().getMob().length() > 10) {
                    UIHelper.showToast("您已绑定手机!无需重新绑定.");
                } else {
                    turnPage(BindMobileActivity.class);
                }
            } else {
                UIHelper.showToast("请您登录后重试...");
            }
        });
        mTvChangepwd.setOnClickListener(view -> turnPage(ChangePwdActivity.class));
        mBtnLoginLogout.setOnClickListener(view -> logOut());
        myGame.setOnClickListener(view -> turnMyGame());
        // Unlike the turnPage targets, this page opens with no login check.
        btnKefu.setOnClickListener(view -> getActivity().startActivity(new Intent(getActivity(), KefuActivity.class)));
        tvClearCache.setOnClickListener(view -> {
            UIHelper.showToast("缓存已清理！");
            // Asks the download manager to remove all of its tasks; the toast is shown before this
            // call runs.
            DownloadService.getDownloadManager().removeAllTask();
        });
        tvZksm.setOnClickListener(view -> turnPage(ZheKouActivity.class));
        tvOrderDetail.setOnClickListener(view -> turnPage(OrderDetailActivity.class));

    }

    private void login() {
        if (!UserUtil.isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Requires the host to be MainActivity, or the cast throws; it simulates a tap on that
     * activity's vMyGame view so the host handles the switch.
     */
    private void turnMyGame() {
        ((MainActivity) getActivity()).vMyGame.performClick();
    }

    /**
     * The positive button only closes the dialog. The negative button is the one that logs out,
     * then calls assinLogin so the panel shows the logged-out state at once.
     */
    private void logOut() {
        new MaterialDialog.Builder(getActivity())
                .canceledOnTouchOutside(true)
                .cancelable(true)
                .title("温馨提示")
                .content("您确定要退出么?")
                .positiveText("我再想想")
                .onPositive((dialog, which) -> dialog.dismiss())
                .negativeText("立即退出")
                .onNegative((dialog, which) -> {
                    UserUtil.logOut();
                    assinLogin();
                    dialog.dismiss();
                })
                .show();
    }

    private void iconClick() {
        if (!UserUtil.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }

    /**
     * Logged-out users only get a toast. For BindMobileActivity it also refuses when a phone
     * number is already stored, so only an absent or empty mob opens the page.
     */
    private void turnPage(Class clazz) {
        if (UserUtil.isLogin()) {
            if (clazz.equals(BindMobileActivity.class)) {
                if (UserUtil.getUser().getMob() == null || UserUtil.getUser().getMob().isEmpty()) {
                    getActivity().startActivity(new Intent(getActivity(), clazz));
                } else {
                    UIHelper.showToast("您已绑定手机号!,无需重新绑定.");
                }
            } else {
                getActivity().startActivity(new Intent(getActivity(), clazz));
            }

        } else {
            UIHelper.showToast("您还没有登录,请登录后重试...");
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        assignViews();
        assignLisener();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        assinLogin();
    }

    /**
     * Logged-out state resets the balance text to "0.00", hides the logout button and turns the
     * name label into a login prompt that login() responds to.
     */
    private void assinLogin() {
        if (UserUtil.isLogin()) {
            ivUser.setImageResource(R.mipmap.me_top_login);
            mUserName.setText(UserUtil.getUser().getUsername());
            // A null or empty mob counts as unbound here, the same rule turnPage uses.
            if (UserUtil.getUser() == null || UserUtil.getUser().getMob() == null || UserUtil.getUser().getMob().isEmpty()) {
                mTvBind.setText("未绑定");
            } else {
                mTvBind.setText("已绑定");
            }
            mBtnLoginLogout.setVisibility(View.VISIBLE);
            tvPtb.setText(UserUtil.getUser().getPtb());
        } else {
            tvPtb.setText("0.00");
            ivUser.setImageResource(R.mipmap.me_top_notlogin);
            mTvBind.setText("未绑定");
            mUserName.setText("点我登陆吧！");
            mBtnLoginLogout.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true once startActivity accepts the intent. It returns false if it throws, for
     * example when no installed app handles this URI scheme. The key is appended as-is after an
     * already-encoded query string.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }


}
