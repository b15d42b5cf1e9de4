/*
 * Exercises the game download flow under Robolectric: adding a task from the detail screen, the
 * download list rows, the install intent, package broadcasts that move a stored task's state, the
 * banner download of the BT app, cache clearing, and the retry of a failed download. Each test
 * starts from the @Before hook, which keeps the application, grants storage and empties the
 * okserver task registry. Without that reset, tasks left by an earlier test would still look
 * queued or finished. The tests drive the app through helpers inherited from AppTest, such as
 * loggedIn, tapDownload, archiveOf, row, toast, broadcast and waitFor, and check results both in
 * the views and in the LiteOrm-backed DownloadBean table.
 */
package com.quavizo.lhhgame;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.quavizo.lhhgame.bean.download.DBDownloadManager;
import com.quavizo.lhhgame.bean.download.DownloadBean;
import com.quavizo.lhhgame.bean.download.DownloadStatus;
import com.quavizo.lhhgame.constant.AppApiConfig;
import com.quavizo.lhhgame.download.Task;
import com.quavizo.lhhgame.ui.activity.BTActivity;
import com.quavizo.lhhgame.ui.activity.GameDownloadActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
import com.quavizo.lhhlib.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppTest {
    /**
     * Package name recorded on downloaded and stored tasks and sent in the package broadcasts;
     * tasks are linked to broadcasts only when these names match.
     */
    static final String PKG = "com.example.xianjian";
    private Application app;

    @Before
    public void storage() {
        // Kept so nextInstall can read the activities the app started from its shadow.
        app = RuntimeEnvironment.getApplication();
        grantStorage();
        DownloadService.getDownloadManager().removeAllTask(); // the registry outlives each test's app
    }

    /**
     * Polls until the next started activity is an ACTION_VIEW intent, then takes it and checks it
     * carries the APK MIME type. Callers read the downloaded file's path from its data.
     */
    private Intent nextInstall() {
        waitFor(() -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            // Non-view intents, such as a list screen opened first, are popped so the next poll
            // peeks at the following one. Without this, the wait would stall on the first intent
            // that is not an install.
            if (i != null && !Intent.ACTION_VIEW.equals(i.getAction())) {
                shadowOf(app).getNextStartedActivity();
            }
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        return install;
    }

    @Test
    public void addedGameDownloadsAndInstallsWithItsPackageRecorded() throws Exception {
        loggedIn();
        // Logs in, then taps download on the detail screen for these ids; the toast confirms the
        // task was queued.
        PlatDetailActivity detail = tapDownload("1", "2", "1001");
        assertEquals("添加下载任务成功！", toast());
        String url = AppApiConfig.creatDownloadUrl() + "1001";
        // Links the task's url to an archive carrying PKG, so the finished file yields a package
        // name that the last assertion reads back.
        archiveOf(url, PKG);
        GameDownloadActivity list = next(detail, GameDownloadActivity.class);
        // Waits for the list row that reached the finished state; that row's button turns into the
        // install action.
        View row = row(list, "下载完成");
        assertEquals("云海仙途", text(row, R.id.tv_name));
        assertEquals(100, ((ProgressBar) row.findViewById(R.id.progress)).getProgress());
        assertEquals("安装", text(row, R.id.btn_download));
        row.findViewById(R.id.btn_download).performClick();
        String path = nextInstall().getData().getPath();
        // The install intent must point at the same file the okserver manager wrote for this url.
        assertEquals(DownloadService.getDownloadManager().getDownloadInfo(url).getTargetPath(), path);
        assertTrue(new File(path).length() > 0);
        // The stored status for the url follows the okserver task to DOWNLOAD_FINISH.
        assertEquals(DownloadStatus.DOWNLOAD_FINISH, DBDownloadManager.isTaskContains(url));
        // The package name is stored on the bean, which is what the package broadcasts later match
        // against.
        assertEquals(PKG, MyApplication.getLiteOrm().query(DownloadBean.class).get(0).getPkgName());
    }

    @Test
    public void packageBroadcastsSetTheGameState() {
        // Two beans are inserted straight into LiteOrm with different package names, so the
        // broadcasts can be shown to change only the matching one.
        DownloadBean game = new DownloadBean("云海仙途", "", "http://down.delta.example/1", "1", "1001", "0",
                "lehihi手游", "2", "0");
        game.setPkgName(PKG);
        DownloadBean other = new DownloadBean("群雄逐鹿", "", "http://down.delta.example/2", "2", "1002", "0",
                "lehihi手游", "2", "0");
        other.setPkgName("com.example.other");
        MyApplication.getLiteOrm().insert(game);
        MyApplication.getLiteOrm().insert(other);
        // ADDED sets INSTALL_FINISH, REMOVED returns the bean to DOWNLOAD_NORMAL, and REPLACED
        // sets INSTALL_FINISH again.
        broadcast(Intent.ACTION_PACKAGE_ADDED, PKG);
        assertEquals(DownloadStatus.INSTALL_FINISH, DBDownloadManager.isTaskContains(game.getUrl()));
        broadcast(Intent.ACTION_PACKAGE_REMOVED, PKG);
        assertEquals(DownloadStatus.DOWNLOAD_NORMAL, DBDownloadManager.isTaskContains(game.getUrl()));
        broadcast(Intent.ACTION_PACKAGE_REPLACED, PKG);
        assertEquals(DownloadStatus.INSTALL_FINISH, DBDownloadManager.isTaskContains(game.getUrl()));
        // The bean whose package never appeared in a broadcast keeps its initial state.
        assertEquals(DownloadStatus.DOWNLOAD_NORMAL, DBDownloadManager.isTaskContains(other.getUrl()));
    }

    @Test
    public void btGameDownloadsFromTheBannerUnlessInstalled() {
        MainActivity main = main();
        ViewGroup banner = main.findViewById(R.id.avp);
        // Banner pages load asynchronously, so the second child must exist before it is clicked.
        waitFor(() -> banner.getChildCount() > 1);
        banner.getChildAt(1).performClick(); // the home banner without a url
        assertEquals("开始下载BTGame......", toast());
        File file = new File(nextInstall().getData().getPath());
        // The BT app is saved under a fixed name in the lhhgame folder of external storage, not
        // under the okserver target path.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "lhhgame/btgame.apk"), file);
        assertTrue(file.length() > 0);

        // Registering a package with the BT game's name in the shadow package manager makes the
        // app see it as installed. The banner tap in the BT zone should then only toast.
        PackageInfo btGame = new PackageInfo();
        btGame.packageName = "com.quavizo.btgame";
        shadowOf(app.getPackageManager()).installPackage(btGame);
        main.findViewById(R.id.ll_bt).performClick();
        BTActivity zone = next(main, BTActivity.class);
        ViewGroup btBanner = zone.findViewById(R.id.avp);
        waitFor(() -> btBanner.getChildCount() > 0);
        btBanner.getChildAt(0).performClick();
        assertEquals("您已安装BTgame 无需重复安装!", toast());
        // No install intent may be started once the game is installed.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void clearCacheRemovesTheDownloadTasks() throws Exception {
        loggedIn();
        tapDownload("1", "2", "1001");
        String url = AppApiConfig.creatDownloadUrl() + "1001";
        DownloadInfo info = DownloadService.getDownloadManager().getDownloadInfo(url);
        // The file must be fully written before clearing, or the check that it was deleted would
        // prove nothing.
        waitFor(() -> info.getState() == DownloadManager.FINISH);
        MainActivity main = main();
        // Switches to the "me" tab; settle lets its fragment attach before the clear button is
        // looked up.
        main.rbMe.performClick();
        settle();
        click(main, R.id.tv_clear);
        assertEquals("缓存已清理！", toast());
        // Clearing the cache removes the task from the okserver registry. info was captured
        // earlier, so its target path is still known for the file check.
        assertNull(DownloadService.getDownloadManager().getDownloadInfo(url));
        assertFalse(new File(info.getTargetPath()).exists());
    }

    /** A deleted browser-download task does not come back when its game is installed later. */
    @Test
    public void deletedTaskStaysGoneWhenItsGameIsInstalled() {
        // This is the app's own task manager, fully qualified because the okserver DownloadManager
        // is imported under the same simple name.
        com.quavizo.lhhgame.download.DownloadManager tasks = com.quavizo.lhhgame.download.DownloadManager.getInstance(app);
        Task task = new Task();
        task.setGameId("1002");
        task.setPackageName("com.example.other");
        tasks.addTask(task);
        tasks.deleteTask(task);
        // Installing a package that matches the deleted task must not register the task again.
        tasks.addInstallTask("com.example.other");
        assertFalse(tasks.isAddTask("1002"));
    }

    /** 下载 again: queued, finished and installed games only toast; a cleared task is added again. */
    @Test
    public void downloadButtonFollowsTheTaskState() throws Exception {
        loggedIn();
        PlatDetailActivity detail = tapDownload("6", "7", "1001");
        // The url the detail screen builds for game id 7; archiveOf makes that download finish
        // with PKG.
        String url = "http://downloads.example/apk/xjqy_7.apk";
        archiveOf(url, PKG);
        // A second tap while the task is still queued only toasts.
        click(detail, R.id.tv_download);
        assertEquals("该游戏已在下载列队中！", toast());
        // Opening the list and waiting for the finished row lets the stored state reach finished
        // before the next tap.
        row(next(detail, GameDownloadActivity.class), "下载完成");
        click(detail, R.id.tv_download);
        assertEquals("该游戏已下载完成！", toast());
        // After the install broadcast, the button reports the game as installed.
        broadcast(Intent.ACTION_PACKAGE_ADDED, PKG);
        click(detail, R.id.tv_download);
        assertEquals("该游戏已安装！", toast());
        // Removing the package and emptying the okserver registry resets both state sources, so
        // the next tap adds a fresh task.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, PKG);
        DownloadService.getDownloadManager().removeAllTask();
        click(detail, R.id.tv_download);
        assertEquals("添加下载任务成功！", toast());
    }

    /** A file whose package cannot be read stays a plain download; a failed one offers 重试, which starts it again. */
    @Test
    public void downloadListShowsFailuresAndUnreadableFiles() throws Exception {
        loggedIn();
        PlatDetailActivity detail = tapDownload("1", "2", "1001");
        String url = AppApiConfig.creatDownloadUrl() + "1001";
        // A second stored task whose url has no archive behind it, so its download fails.
        DBDownloadManager.addTask(new DownloadBean("坏包", "", "http://api.gamehub.example/missing.apk", "9", "9",
                "0", "lehihi手游", "2", "0"));
        GameDownloadActivity list = next(detail, GameDownloadActivity.class);
        row(list, "下载完成");
        // No archiveOf call was made for this url, so the finished file has no readable package
        // and its state stays DOWNLOAD_NORMAL.
        assertEquals(DownloadStatus.DOWNLOAD_NORMAL, DBDownloadManager.isTaskContains(url));
        RecyclerView rlv = list.findViewById(R.id.rlv);
        waitFor(() -> {
            // Each poll advances the main looper by one second, so the failure callback and the
            // list refresh are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The failing task is the second row; the wait ends once its state text shows the
            // failure.
            return rlv.getChildCount() > 1 && "下载失败".equals(text(rlv.getChildAt(1), R.id.tv_state));
        });
        assertEquals("重试", text(rlv.getChildAt(1), R.id.btn_download));
        rlv.getChildAt(1).findViewById(R.id.btn_download).performClick();
        // Pressing retry must restart the okserver task, which then reports DOWNLOADING.
        assertEquals(DownloadManager.DOWNLOADING, DownloadService.getDownloadManager()
                .getDownloadInfo("http://api.gamehub.example/missing.apk").getState());
    }
}
