/*
 * Downloads and installs a companion app unless a package named pkgName is already installed. The
 * download URL carries the current user's tgid, and the APK is saved as btgame.apk in an lhhgame
 * folder on external storage. Installation starts from the success callback.
 */
package com.quavizo.lhhgame.util;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.orhanobut.logger.Logger;
import com.quavizo.lhhlib.app.MyApplication;
import com.quavizo.lhhlib.utils.UIHelper;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class BTGAMEUTILS {

    public static String pkgName = "com.quavizo.btgame";

    public static void downloadBt() {
        if (MyApplication.getInstance().isInstalled(pkgName)) {
            UIHelper.showToast("您已安装BTgame 无需重复安装!");
        } else {
            // The user's tgid is appended as the last path segment of the request.
            String url = "http://downloads.example/index.php/index/down/appid/1/tgid/" + UserUtil.getTgid();
            Logger.e(url);
            UIHelper.showToast("开始下载BTGame......");
            // The tag names this request within OkGo, so other code can refer to it by tag, for
            // example to cancel it.
            OkGo.get(url).tag("download_btgame").execute(new FileCallback(Environment.getExternalStorageDirectory().getAbsolutePath() + "/lhhgame/", "btgame.apk") {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    MyApplication.getInstance().installApk(file.getAbsolutePath());
                }
            });
        }
    }
}
