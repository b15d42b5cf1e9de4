package com.quavizo.lhhlib.app;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.litesuits.orm.LiteOrm;
import com.orhanobut.hawk.Hawk;
import com.quavizo.lhhgame.receiver.GetBroadCast;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;

import java.io.File;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static LiteOrm liteOrm;

    /**
     * Channel id of this install, the same value as AppUtils.getTgid().
     */
    public String tgid;

    public static MyApplication getInstance() {
        return instance;
    }

    public static synchronized LiteOrm getLiteOrm() {
        if (liteOrm == null) {
            liteOrm = LiteOrm.newCascadeInstance(instance, "lhhgame.db");
        }
        return liteOrm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A new Application (as under Robolectric) opens its own database and storage.
        synchronized (MyApplication.class) {
            liteOrm = null;
        }
        // Hawk must be built before any screen or static initialiser reads it.
        Hawk.init(this).build();
        tgid = AppUtils.getTgid();
        // Since API 26 a receiver declared in the manifest gets no package broadcasts, so installs
        // and removals reach GetBroadCast through this registration.
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addDataScheme("package");
        registerReceiver(new GetBroadCast(), packages);
    }

    /**
     * 安装apk
     */
    public void installApk(String path) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        startActivity(install);
    }

    /**
     * 启动app
     */
    public void startApp(String packageName) {
        try {
            Intent i = getPackageManager().getLaunchIntentForPackage(packageName);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Exception e) {
            Toast.makeText(this, "打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断是否安装指定的应用
     */
    public boolean isInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
