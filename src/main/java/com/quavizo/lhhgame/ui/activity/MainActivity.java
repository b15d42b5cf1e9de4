/*
 * Hosts the home screen, where a bottom bar of radio buttons plus a separate my-game label swap
 * fragments inside R.id.frame; each fragment is created on first use and afterwards only hidden
 * and shown. On start it plays a frame-animation overlay until the first tap ever, then shows a
 * cached news dialog once per news id. It also starts presenter calls for an update check, sharing
 * and news. versionOK compares the server version with the installed versionCode and, once storage
 * permission is granted, opens an update dialog. That dialog downloads an APK and installs it only
 * if its signatures match this app's. Back must be pressed twice within two seconds to leave.
 */
package com.quavizo.lhhgame.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.UMShareAPI;
import com.quavizo.lhhgame.R;
import com.quavizo.lhhgame.bean.TcNews;
import com.quavizo.lhhgame.constant.Constant;
import com.quavizo.lhhgame.data.UpdateData;
import com.quavizo.lhhgame.mvp.presenter.ActivePresenter;
import com.quavizo.lhhgame.mvp.presenter.RegisterPresenter;
import com.quavizo.lhhgame.ui.fragment.GameHallFragment;
import com.quavizo.lhhgame.ui.fragment.MainFragment;
import com.quavizo.lhhgame.ui.fragment.MeFragment;
import com.quavizo.lhhgame.ui.fragment.MyGameFragment;
import com.quavizo.lhhgame.util.PermissionUtils;
import com.quavizo.lhhlib.app.MyApplication;
import com.quavizo.lhhlib.ui.activity.BaseActivity;
import com.quavizo.lhhlib.ui.fragment.BaseFragment;
import com.quavizo.lhhlib.utils.DialogUtils;
import com.quavizo.lhhlib.utils.UIHelper;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主页
 */

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in by assignViews; the fragments below stay null until their tab is first chosen.
     */
    public RadioButton rbMain, rbHall, rbShare, rbMe;
    public BaseFragment mainFragment, hallFragment, inviteFragment, me1Fragment, myGameFragment;
    /**
     * mCurrentFragment holds the fragment currently shown in R.id.frame. changeTabFragment keeps it in
     * step, and null means nothing has been added yet.
     */
    private Fragment mCurrentFragment;

    private FrameLayout frame;

    public TextView vMyGame;
    /**
     * Set by the first back press and cleared 2000 ms later; while it is true, the next back press
     * leaves the screen.
     */
    private boolean isBackPressed = false;
    private Handler handler = new Handler();

    private void assignViews() {
        animateIv = (ImageView) findViewById(R.id.iv_i_know);
        // MAIN_ANIMATE_RUN is set only when the overlay is tapped, so until then every start plays
        // the animation and holds back the news dialog, which active() shows once the overlay is
        // dismissed.
        if (!Hawk.get(Constant.MAIN_ANIMATE_RUN, false)) {
            animateIv.setVisibility(View.VISIBLE);
            animateIv.setBackgroundResource(R.drawable.main_anim);
            AnimationDrawable anim = (AnimationDrawable) animateIv.getBackground();
            anim.start();
        } else {
            active();
        }
        vMyGame = (TextView) findViewById(R.id.tv_btn_mygame);

        frame = (FrameLayout) findViewById(R.id.frame);

        rbShare = (RadioButton) findViewById(R.id.rb_share);
        rbMain = (RadioButton) findViewById(R.id.rb_main);
        rbHall = (RadioButton) findViewById(R.id.rb_hall);
        rbMe = (RadioButton) findViewById(R.id.rb_me);
        rbMain.setOnClickListener(this);
        rbShare.setOnClickListener(this);
        rbHall.setOnClickListener(this);
        rbMe.setOnClickListener(this);

        vMyGame.setOnClickListener(this);

        animateIv.setOnClickListener((view) -> {
            animateIv.setVisibility(View.GONE);
            Hawk.put(Constant.MAIN_ANIMATE_RUN, true);
            active();
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "page" is read once, so returning from another screen keeps the tab that was shown.
        String stringExtra = getIntent().getStringExtra("page");
        if (stringExtra != null && stringExtra.equals("me")) {
            getIntent().removeExtra("page");
            rbMe.performClick();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        initStatusBar();

        assignViews();
        // Selecting the main tab through performClick runs onClick, so the first fragment is
        // created and added the same way as on a user tap.
        rbMain.performClick();

    }

    private void active() {
        // The news cached under TCNEWS is shown only when its id differs from the id saved at the
        // last dismissal; with nothing saved, the default "-1" is compared instead.
        TcNews.DataBean news = Hawk.get(Constant.TCNEWS);
        String id = Hawk.get(Constant.TCNEWS_ID, "-1");
        if (news != null && !news.getId().equals(id)) {
            showNews(news);
        }
    }

    private void showNews(TcNews.DataBean news){
        Dialog dialog = new Dialog(this,R.style.active_theme);
        dialog.setContentView(R.layout.dlg_active_tcnews);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(news.getContent()));
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_name);
        tv_title.setText(news.getTitle());
        dialog.findViewById(R.id.v_close).setOnClickListener(view -> dialog.dismiss());
        // Saving the id on dismiss, whichever button caused it, is what keeps the same news from
        // appearing again on later starts.
        dialog.setOnDismissListener(dialogInterface -> {
            Hawk.put(Constant.TCNEWS_ID,news.getId());
        });
        dialog.findViewById(R.id.tv_turn).setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(this,PlatDetailActivity.class);
            intent.putExtra("id",news.getXiaobian());
            intent.putExtra("gid",news.getXiaobian());
            intent.putExtra("pid",news.getLaiyuan());
            // bt is true only for a laiyuan value of "21"; id and gid both carry xiaobian.
            intent.putExtra("bt",news.getLaiyuan().equals("21"));
            // Started through the fragment shown at tap time; initView has already selected the
            // main tab by then, so mCurrentFragment is set.
            mCurrentFragment.startActivity(intent);
        });
        // Neither back nor an outside touch closes it, so only v_close or tv_turn dismiss it, and
        // both store the id.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showActive() {

    }

    /**
     * 状态栏设置
     */
    private void initStatusBar() {
        // A translucent status bar plus fitsSystemWindows false on the layout root lets the
        // content draw under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        View mChildView = contentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
        }
    }

    @Override
    protected void initData() {

        if (!PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        version();
        share();
        new ActivePresenter().getMainDlgNews();
    }

    private void share() {
        RegisterPresenter presenter = new RegisterPresenter();
        presenter.share();
    }

    private void update(UpdateData data) {
        Dialog dialog = DialogUtils.showCustomDlg(this, R.layout.dlg_update);
        dialog.setCanceledOnTouchOutside(false);
        // With F equal to 1, back no longer dismisses the dialog, and the outside touch is already
        // disabled above.
        if (data.getF() == 1) {
            dialog.setCancelable(false);
        }
        ProgressBar pb = (ProgressBar) dialog.findViewById(R.id.pb);
        TextView tv = (TextView) dialog.findViewById(R.id.info);
        TextView tv_version = (TextView) dialog.findViewById(R.id.version);
        // D holds the version label before the first "@" and the notes after the last one, with
        // "#" between notes; e.g. "2.1@fix a#fix b" shows "2.1版本更新" and "fix a\nfix b\n". Without
        // an "@", the whole string serves as both.
        String[] infos = data.getD().split("@");
        String version = infos[0];
        tv_version.setText(version + "版本更新");
        String[] decris = infos[infos.length - 1].split("#");
        String s = "";
        for (int i = 0; i < decris.length; i++) {
            s += decris[i] + "\n";
        }
        tv.setText(s);
        Button btn = (Button) dialog.findViewById(R.id.btn_update);
        btn.setOnClickListener(view -> {
            // Disabled so repeated taps cannot start parallel downloads into the same update.apk;
            // a failed download enables it again for a retry.
            btn.setEnabled(false);

            String url = data.getU();
            Log.e("SplashActivity", url);
            // Backslashes are stripped, so an escaped "\/" in the URL becomes "/".
            url = url.replace("\\", "");
            Log.e("SplashActivity", url);

            OkGo.get(url)
                    .tag("download")
                    .execute(new FileCallback(Constant.OKGO_UPDATE_PATH, "update.apk") {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            // The APK goes to the installer only if its signing certificates equal
                            // the installed app's; otherwise it is deleted and the button is
                            // enabled again for another try.
                            if (isSignedLikeThisApp(file)) {
                                MyApplication.getInstance().installApk(file.getAbsolutePath());
                            } else {
                                file.delete();
                                UIHelper.showToast("下载错误");
                                btn.setEnabled(true);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            UIHelper.showToast("下载错误");
                            btn.setEnabled(true);
                        }

                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                            pb.setMax(100);
                            // progress is a fraction scaled onto the 0–100 bar: 0.42 gives 42.
                            pb.setProgress((int) (progress * 100));
                        }
                    });
            dialog.show();
        });
    }

    /**
     * Reads signatures from the downloaded archive and from this installed package, and returns
     * true only when the archive has at least one and Arrays.equals finds both arrays equal
     * element by element, in the same order. An unreadable or unsigned archive, or a
     * NameNotFoundException for this package, yields false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            Signature[] installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return installed != null && Arrays.equals(archive.signatures, installed);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static final int REQUEST_CODE_WRITE = 100;

    private void version() {
        RegisterPresenter presenter = new RegisterPresenter();
        presenter.updata(this);
    }

    /**
     * Latest update data from versionOK, kept so the permission result can open the update dialog.
     */
    private UpdateData datas = null;

    /**
     * Stores the data in datas, then compares V with the installed versionCode. Both are ints, so
     * the + 0.5f test amounts to V being greater: V 12 against 11 gives 12 > 11.5 and proceeds,
     * while V 11 gives 11 > 11.5, which is false, and nothing happens. A NameNotFoundException
     * only prints a stack trace.
     */
    public void versionOK(UpdateData data) {
        this.datas = data;
        int version = data.getV();
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            int versionCode = packageInfo.versionCode;
            if (version > versionCode + 0.5f) {
                // On API 23 and up the update dialog needs storage permission. When the permission
                // has to be requested, this call shows nothing; the grant shows the dialog.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkExtrernalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (checkExtrernalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        //提示用户缺少权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE);
                    } else {
                        update(data);
                    }
                } else {
                    update(data);
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void versionErr() {

    }

    /**
     * Overlay that plays the main_anim frames until it is tapped.
     */
    private ImageView animateIv;

    /**
     * 连续按两次退出程序
     */
    @Override
    public void onBackPressed() {

        // The second press while the flag is set runs the default back handling; the first press
        // only arms the flag for 2000 ms and shows a hint.
        if (isBackPressed) {
            super.onBackPressed();
        } else {

            isBackPressed = true;
            UIHelper.showToast(R.string.back_pressed_tip);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first greys the my-game label; only the my-game case turns it red again
        // through setColor.
        vMyGame.setTextColor(Color.parseColor("#333333"));
        switch (v.getId()) {
            case R.id.rb_main:
                // Each tab fragment is built on first selection and reused afterwards. Because
                // changeTabFragment hides rather than replaces, its views and state stay alive
                // between switches.
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                }
                changeTabFragment(mainFragment);
                break;
            case R.id.rb_hall:
                if (hallFragment == null) {
                    hallFragment = new GameHallFragment();
                }
                changeTabFragment(hallFragment);
                break;
            // Only a toast here; the shown fragment and mCurrentFragment stay unchanged.
            case R.id.rb_share:
                UIHelper.showToast("暂未开放,敬请期待!");
                break;
            case R.id.rb_me:
                if (me1Fragment == null) {
                    me1Fragment = new MeFragment();
                }
                changeTabFragment(me1Fragment);
                break;
            case R.id.tv_btn_mygame:
                if (myGameFragment == null) {
                    myGameFragment = new MyGameFragment();
                }
                setColor(1);
                changeTabFragment(myGameFragment);
                break;
        }
    }

    /**
     * Only i == 1 has an effect: it unchecks every tab button and clears their RadioGroup, so no
     * tab looks selected while my-game is shown, then colours the my-game label red. The cast
     * expects rbMain's parent to be a RadioGroup.
     */
    private void setColor(int i) {
        if (i == 1) {
            rbHall.setChecked(false);
            rbMe.setChecked(false);
            rbMain.setChecked(false);
            rbShare.setChecked(false);
            ((RadioGroup) rbMain.getParent()).clearCheck();
            vMyGame.setTextColor(Color.parseColor("#e65349"));

        }
    }

    private static final int REQUEST_CODE = 200;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for REQUEST_CODE (200) and REQUEST_CODE_WRITE (100) are handled. Each denied
        // storage grant opens a dialog that leads to the settings screen; a grant asked for by
        // versionOK shows the update dialog.
        if (requestCode == REQUEST_CODE || requestCode == REQUEST_CODE_WRITE) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        new MaterialDialog.Builder(this)
                                .title("权限申请")
                                .content(Html.fromHtml("<font color=\"#fa5401\"> 任意玩 </font>需要获取<font color=\"#fa5401\"> 存储空间 </font>权限,以保证你能正常下载游戏和更新APP!"))
                                .positiveText("去授权")
                                .canceledOnTouchOutside(false)
                                .cancelable(true)
                                .onPositive((dialog, which) -> {
                                    PermissionUtils.toSettingPermission(MainActivity.this);
                                    dialog.dismiss();
                                }).show();
                    } else if (requestCode == REQUEST_CODE_WRITE) {
                        // datas is the value versionOK stored before it asked with
                        // REQUEST_CODE_WRITE.
                        update(datas);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the target is already current. Otherwise one transaction hides the current
     * fragment, if any, and either adds the target to R.id.frame the first time or shows it again.
     * commitAllowingStateLoss lets the switch go through even after the activity state has been
     * saved, but then the change is not part of that saved state.
     */
    private void changeTabFragment(Fragment tagFragment) {
        if (mCurrentFragment != tagFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!tagFragment.isAdded()) {
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment);
                }
                transaction.add(R.id.frame, tagFragment).commitAllowingStateLoss();
            } else {
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment);
                }
                transaction.show(tagFragment).commitAllowingStateLoss();
            }
            mCurrentFragment = tagFragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the Umeng share flow receives the outcome of the
        // screen it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Switches to the main tab first, which also creates mainFragment if needed, then asks that
     * fragment to move to its H5 content.
     */
    public void toH5() {
        rbMain.performClick();
        if (mainFragment != null) {
            ((MainFragment) mainFragment).toH5();
        }
    }
}
