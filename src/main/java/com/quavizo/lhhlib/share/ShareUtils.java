/*
 * Shows a bottom share dialog and sends a web link to QQ, QQ Zone, WeChat or WeChat Moments
 * through the UMeng ShareAction API. showDlg stores the user id in a static field and wires each
 * button to one share_* method. Each share_* method builds a UMWeb from the fixed link plus that
 * id, with title and description from getString and a thumbnail from getUMImage. Both lookups load
 * one Share from Hawk under "sharekey" on first use and fall back to built-in texts or the app
 * logo when a field is empty.
 */
package com.quavizo.lhhlib.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;
import com.quavizo.lhhlib.R;
import com.quavizo.lhhlib.app.MyApplication;
import com.quavizo.lhhlib.utils.DialogUtils;
import com.quavizo.lhhlib.utils.DispayUtils;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;

import java.util.Map;

public class ShareUtils {

    /**
     * Default title used when the stored Share has no title for a platform.
     */
    private static String title = "趣玩玩游戏-充值折扣神器！";
    /**
     * Built once when the class is initialised, so its tgid is whatever AppUtils.getTgid()
     * returned at that moment.
     */
    private static String url = "http://z.share-site.example/?tgid="+ AppUtils.getTgid(); // 推广地址
    private static String desc = "千款手游、H5游戏、终身折扣充值，低至3折，安全便捷！玩游戏就要趣玩玩！";
    private static UMImage image = null;
    /**
     * Suffix appended to url. showDlg overwrites it, and because it is static, the last value set
     * applies to every later share.
     */
    private static String uid = "&uid = 1";
    /**
     * Cached Share loaded on first use by getString or getUMImage and never reloaded, so later
     * writes to "sharekey" are not seen in this process.
     */
    private static Share share = null;

    /**
     * Result callback shared by all four share methods; each outcome only shows a toast naming the
     * platform.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(MyApplication.getInstance(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyApplication.getInstance(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyApplication.getInstance(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Per-instance authorization callback that only shows a toast for each outcome.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(MyApplication.getInstance(), "Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(MyApplication.getInstance(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(MyApplication.getInstance(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 分享门户
     * <p>
     * param uid 用户id，拼接到分享地址
     */
    public static void showDlg(Activity context, Object info, String uid) {
        // Set before the dialog is shown, so any button pressed afterwards shares a link carrying
        // this uid; uid 42 gives the suffix "&uid=42".
        ShareUtils.uid = "&uid=" + uid;
        Dialog dialog = DialogUtils.showCustomDlg(context, R.layout.dlg_share);
        // QQ分享
        dialog.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.share_qq(context);
            }
        });
        // QQ空间
        dialog.findViewById(R.id.tv_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.share_qZone(context);
            }
        });
        // 微信
        dialog.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.share_wx(context);
            }
        });
        // 朋友圈
        dialog.findViewById(R.id.tv_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.share_wxPYQ(context);
            }
        });
        // The dialog spans the full display width with a height from DispayUtils.dip2px(context,
        // 90), anchored to the bottom of the window.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(width, DispayUtils.dip2px(context, 90.0F));
        dialog.show();
    }

    /**
     * Maps an index to stored text: 0 and 6 WeChat title, 1 QQ title, 2 QQ description, 3 WeChat
     * description, 4 icon, 5 QQ Zone title, 7 QQ Zone description, 8 Moments description. Empty
     * titles fall back to title and empty descriptions to desc. Any other index returns an empty
     * string.
     */
    public static String getString(int index) {
        if (share == null) {
            // Hawk returns the supplied empty Share when nothing is stored, so share is non-null
            // afterwards. Its getters may return null, which TextUtils.isEmpty treats as empty.
            share = Hawk.get("sharekey", new Share());
        }
        String text = "";
        if (index == 0) { // 微信好友标题
            text = share.getWxt();
            if (TextUtils.isEmpty(text)) {
                text = title;
            }
        } else if (index == 1) {//qq 好友标题
            text = share.getQqt();
            if (TextUtils.isEmpty(text)) {
                text = title;
            }
        } else if (index == 2) { //qq  好友描述
            text = share.getQqd();
            if (TextUtils.isEmpty(text)) {
                text = desc;
            }
        } else if (index == 3) { //微信好友 描述
            text = share.getWxd();
            if (TextUtils.isEmpty(text)) {
                text = desc;
            }
        } else if (index == 4) { //图片Icon
            text = share.getIcon();
            if (TextUtils.isEmpty(text)) {
                text = title;
            }
        } else if (index == 5) { //空间 标题
            text = share.getQqzt();
            if (TextUtils.isEmpty(text)) {
                text = title;
            }
        } else if (index == 6) { //微信朋友圈 标题
            text = share.getWxt();
            if (TextUtils.isEmpty(text)) {
                text = title;
            }
        } else if (index == 7) {//qq 空间  描述
            text = share.getQqzd();
            if (TextUtils.isEmpty(text)) {
                text = desc;
            }
        } else if (index == 8) { // 微信朋友圈 描述
            text = share.getWxg();
            if (TextUtils.isEmpty(text)) {
                text = desc;
            }
        }
        return text;
    }

    public static void share_qq(Activity activity) {
        // The shared link is url with the current uid suffix appended; indices 1 and 2 supply the
        // QQ title and description.
        UMWeb web = new UMWeb(url + uid);
        web.setTitle(getString(1));//标题
        web.setThumb(getUMImage(activity));  //缩略图
        web.setDescription(getString(2));//描述
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                .withMedia(web)
                .setCallback(umShareListener).share();
    }

    public static void share_qZone(Activity activity) {

        // Same link as share_qq, but with QQ Zone texts from indices 5 and 7.
        UMWeb web = new UMWeb(url + uid);
        web.setTitle(getString(5));//标题
        web.setThumb(getUMImage(activity));  //缩略图
        web.setDescription(getString(7));//描述
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                .withMedia(web)
                .setCallback(umShareListener).share();
    }

    public static void share_wx(Activity activity) {
        // Indices 0 and 3 supply the WeChat friend title and description.
        UMWeb web = new UMWeb(url + uid);
        web.setTitle(getString(0));//标题
        web.setThumb(getUMImage(activity));  //缩略图
        web.setDescription(getString(3));//描述
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(umShareListener).share();
    }

    public static void share_wxPYQ(Activity activity) {
        // Indices 6 and 8 give the Moments title and description; index 6 reads the same stored
        // field as the WeChat friend title.
        UMWeb web = new UMWeb(url + uid);
        web.setTitle(getString(6));//标题
        web.setThumb(getUMImage(activity));  //缩略图
        web.setDescription(getString(8));//描述
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(umShareListener).share();
    }

    /**
     * Uses the stored icon string as an image URL when present, otherwise the bundled round_logo
     * drawable. It shares the same cached Share as getString.
     */
    private static UMImage getUMImage(Activity activity) {
        if (share == null) {
            share = Hawk.get("sharekey", new Share());
        }
        String imageUrl = share.getIcon();
        UMImage image = TextUtils.isEmpty(imageUrl) ? new UMImage(activity, R.drawable.round_logo) : new UMImage(activity, imageUrl);
        return image;
    }
}
