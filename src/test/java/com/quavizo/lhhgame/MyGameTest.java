/*
 * Tests of the my-games tab. It lists installed downloaded games from the LiteOrm table and H5
 * games from the history, and each row opens the game, its detail, a web view or another screen.
 * The helpers insert download rows and history entries before MainActivity is created, so the tab
 * reads them when it is first shown. A second test reaches an installed BT game through a real
 * download and an install broadcast.
 */
package com.quavizo.lhhgame;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lzy.okserver.download.DownloadService;
import com.quavizo.lhhgame.bean.download.DownloadBean;
import com.quavizo.lhhgame.constant.AppApiConfig;
import com.quavizo.lhhgame.bean.download.DownloadStatus;
import com.quavizo.lhhgame.h5history.H5HistoryBean;
import com.quavizo.lhhgame.h5history.H5HistoryManager;
import com.quavizo.lhhgame.ui.activity.GameDownloadActivity;
import com.quavizo.lhhgame.ui.activity.H5WebActivity;
import com.quavizo.lhhgame.ui.activity.LoginActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
import com.quavizo.lhhgame.ui.fragment.H5Fragment;
import com.quavizo.lhhlib.app.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyGameTest extends AppTest {

    /**
     * Inserts one download row with the given name, platform id, package and state. In the test
     * below only INSTALL_FINISH rows are counted as the user's games.
     */
    private static void game(String name, String pid, String pkg, int state) {
        DownloadBean bean = new DownloadBean(name, "", "http://down.delta.example/" + pkg, "1", "1001", "0", "平台", pid, "0");
        bean.setPkgName(pkg);
        bean.setState(state);
        MyApplication.getLiteOrm().insert(bean);
    }

    private static void history(String id, String name) {
        H5HistoryBean bean = new H5HistoryBean();
        bean.setId(id);
        bean.setGameName(name);
        // The URL is built from id, and an H5 row click passes it on as the url extra.
        bean.setUrl("http://api.gamehub.example/h5/" + id + "/index.html");
        H5HistoryManager.addHistoryData(bean);
    }

    private static MainActivity myGames() {
        MainActivity main = main();
        click(main, R.id.tv_btn_mygame);
        settle();
        return main;
    }

    private static String label(RecyclerView rlv, int i) {
        return ((TextView) rlv.getChildAt(i).findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void myGamesListsInstalledGamesAndH5History() {
        Application app = RuntimeEnvironment.getApplication();
        // Two of the three rows are INSTALL_FINISH, so the tab reports 2 games. The
        // DOWNLOAD_FINISH row is left out.
        game("云海仙途", "2", "com.example.xianjian", DownloadStatus.INSTALL_FINISH);
        game("群雄逐鹿", "7", "com.example.sanguo", DownloadStatus.DOWNLOAD_FINISH);
        game("武侠江湖", "7", "com.example.wuxia", DownloadStatus.INSTALL_FINISH);
        // Only xianjian is installed with a launcher activity, so its row starts that activity.
        // The wuxia row, whose package is not on the device, starts LoginActivity instead.
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.xianjian";
        shadowOf(app.getPackageManager()).installPackage(pkg);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg.packageName;
        launcher.activityInfo.name = "com.example.xianjian.Start";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg.packageName), launcher);
        // The history shows newest first: 10, then 11, then 12.
        history("12", "萌宠消消乐"); // oldest
        history("11", "塔防大作战");
        history("10", "新游戏");
        MainActivity main = myGames();

        RecyclerView games = main.findViewById(R.id.rlv_game);
        assertEquals("2个游戏", ((TextView) main.findViewById(R.id.tv_number_mobile)).getText().toString());
        assertEquals("武侠江湖", label(games, 1));
        games.getChildAt(0).performClick();
        assertEquals("com.example.xianjian.Start", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        games.getChildAt(1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        RecyclerView h5 = main.findViewById(R.id.rlv_h5);
        assertEquals("3个游戏", ((TextView) main.findViewById(R.id.tv_number_h5)).getText().toString());
        assertEquals("新游戏", label(h5, 0));
        assertEquals("萌宠消消乐", label(h5, 2));
        // Row 1 is the entry with id 11, so its URL carries 11.
        h5.getChildAt(1).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.gamehub.example/h5/11/index.html", web.getStringExtra("url"));

        click(main, R.id.tv_downloadgame);
        assertEquals(GameDownloadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The tile after the two games switches to the hall tab.
        games.getChildAt(2).performClick();
        settle();
        assertTrue(main.rbHall.isChecked());
        click(main, R.id.tv_btn_mygame);
        settle();
        // Index 3 comes after the three history rows and opens H5Fragment.
        h5.getChildAt(3).performClick();
        settle();
        assertTrue(fragment(main, H5Fragment.class).isVisible());
    }

    /** A BT game downloaded from its detail screen and installed opens its detail again from my games. */
    @Test
    public void installedBtGameOpensItsDetail() throws Exception {
        grantStorage();
        // Emptying the download manager keeps tasks from earlier tests out of the download list.
        DownloadService.getDownloadManager().removeAllTask();
        loggedIn();
        // Downloads from the BT detail screen (pid 21, gid 2001), serves an archive for the
        // package, waits for the finished row, then announces the install.
        PlatDetailActivity detail = tapDownload("8", "21", "2001");
        archiveOf(AppApiConfig.creatBtDownloadUrl("2001"), "com.example.shenmo");
        row(next(detail, GameDownloadActivity.class), "下载完成");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.shenmo");
        MainActivity main = myGames();
        RecyclerView games = main.findViewById(R.id.rlv_game);
        assertEquals("神魔传说BT版", label(games, 0));
        games.getChildAt(0).performClick();
        PlatDetailActivity again = next(main, PlatDetailActivity.class);
        // The detail screen counts as ready once its download button has a click listener.
        waitFor(() -> again.findViewById(R.id.tv_download).hasOnClickListeners());
    }
}
