/*
 * Robolectric tests of MainActivity's own behaviour: the first-run overlay, tab switching with
 * fragment state kept across restarts, the version update dialog and its storage permission, the
 * stored share and news configs, pressing back twice to exit, and the path from a storage denial
 * to app settings. The backend.version system property sets the version the backend offers, and
 * the After method clears it so no test inherits it. Two helpers read results: one from the
 * fragment manager, the other from Robolectric's list of shown dialogs.
 */
package com.quavizo.lhhgame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.quavizo.lhhgame.constant.Constant;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
import com.quavizo.lhhgame.ui.fragment.GameHallFragment;
import com.quavizo.lhhgame.ui.fragment.H5Fragment;
import com.quavizo.lhhgame.ui.fragment.MainFragment;
import com.quavizo.lhhgame.ui.fragment.MeFragment;
import com.quavizo.lhhgame.ui.fragment.MobileFragment;
import com.quavizo.lhhgame.ui.fragment.MyGameFragment;
import com.quavizo.lhhlib.share.Share;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's jobs, from the launcher MainActivity through the stand-in backend. */
public class MainScreenTest extends AppTest {

    @After
    public void offerNoVersion() {
        // Clears the version set by the update tests so the next test starts without it.
        System.clearProperty("backend.version");
    }

    /** The tab fragment shown in the container (R.id.frame, or the home tab's R.id.frame_game). */
    private static Fragment shown(MainActivity main, int container) {
        // Several tab fragments share a container id, so hidden ones are skipped. The first
        // visible one is returned, or null if none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == container && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The latest dialog shown that holds this view. */
    private static Dialog dialogWith(int viewId) {
        // found is overwritten on each match, so the last matching dialog in the shown list wins.
        // Null if no dialog holds the view.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(viewId) != null) {
                found = d;
            }
        }
        return found;
    }

    @Test
    public void firstRunOverlayIsShownUntilTapped() {
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_i_know).getVisibility());
        click(main, R.id.iv_i_know);
        assertEquals(View.GONE, main.findViewById(R.id.iv_i_know).getVisibility());
        // A new MainActivity also starts with the overlay gone, so the tap is remembered across
        // launches.
        assertEquals(View.GONE, main().findViewById(R.id.iv_i_know).getVisibility());
    }

    @Test
    public void tabsSwitchAndKeepTheirState() {
        // The controller is kept so the lifecycle can be driven through a restart later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle();
        assertTrue(shown(main, R.id.frame) instanceof MainFragment);
        click(main, R.id.rb_hall);
        Fragment hall = shown(main, R.id.frame);
        assertTrue(hall instanceof GameHallFragment);
        type(main, R.id.et_search, "群雄");
        click(main, R.id.rb_me);
        assertTrue(shown(main, R.id.frame) instanceof MeFragment);
        click(main, R.id.tv_btn_mygame);
        assertTrue(shown(main, R.id.frame) instanceof MyGameFragment);
        // My games has no radio button. Its label turns 0xffe65349 and all three radio tabs are
        // unchecked.
        assertEquals(0xffe65349, main.vMyGame.getCurrentTextColor());
        assertFalse(main.rbMain.isChecked() || main.rbHall.isChecked() || main.rbMe.isChecked());
        click(main, R.id.rb_me);
        assertTrue(main.rbMe.isChecked());
        // The share tab only shows a toast. The me tab stays shown.
        click(main, R.id.rb_share);
        assertEquals("暂未开放,敬请期待!", toast());
        assertTrue(shown(main, R.id.frame) instanceof MeFragment);
        click(main, R.id.rb_hall);
        // back from a screen opened over the hall
        controller.pause().stop().restart().start().resume();
        settle();
        assertSame(hall, shown(main, R.id.frame));
        assertEquals("群雄", ((EditText) main.findViewById(R.id.et_search)).getText().toString());
        // toH5 puts H5Fragment in the home tab's game container, but after a restart
        // MobileFragment is shown there again.
        main.toH5();
        settle();
        assertTrue(shown(main, R.id.frame_game) instanceof H5Fragment);
        controller.pause().stop().restart().start().resume();
        settle();
        assertTrue(shown(main, R.id.frame_game) instanceof MobileFragment);
    }

    @Test
    public void newerVersionOffersAnUpdateThatMustBeSignedLikeTheApp() {
        grantStorage();
        // With version 16 no update dialog appears, while 17 brings one.
        System.setProperty("backend.version", "16");
        main();
        // Waiting for these answers means a missing dialog cannot just be a late one.
        waitFor(() -> Hawk.contains(Constant.SHAREKEY) && Hawk.contains(Constant.TCNEWS)); // the other answers of this start
        assertNull(dialogWith(R.id.version));
        System.setProperty("backend.version", "17");
        main();
        waitFor(() -> dialogWith(R.id.version) != null);
        Dialog dialog = dialogWith(R.id.version);
        assertTrue(dialog.isShowing());
        assertEquals("17.0版本更新", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
        assertEquals("修复已知问题\n优化下载速度\n", ((TextView) dialog.findViewById(R.id.info)).getText().toString());
        // The download fails with the error toast. The button is enabled again, the bar stands at
        // 100, and the update folder exists without update.apk.
        dialog.findViewById(R.id.btn_update).performClick();
        waitFor(() -> "下载错误".equals(toast()));
        assertTrue(dialog.findViewById(R.id.btn_update).isEnabled());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb)).getProgress());
        assertTrue(new File(Constant.OKGO_UPDATE_PATH).isDirectory());
        assertFalse(new File(Constant.OKGO_UPDATE_PATH, "update.apk").exists());
    }

    @Test
    public void storageGrantForAnUpdateShowsTheUpdate() {
        System.setProperty("backend.version", "17");
        MainActivity main = main();
        waitFor(() -> shadowOf(main).getLastRequestedPermission().requestCode == 100); // asked by versionOK
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        grantStorage();
        // Granting storage and passing the result back shows the update dialog that was waiting
        // for the permission.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertNotNull(dialogWith(R.id.version));
    }

    @Test
    public void shareConfigIsStored() {
        main();
        waitFor(() -> Hawk.contains(Constant.SHAREKEY));
        assertEquals("海量手游折扣充值，快来一起玩！", Hawk.<Share>get(Constant.SHAREKEY).getQqd());
    }

    @Test
    public void newsIsShownOnceAndOpensItsGame() {
        MainActivity main = main();
        waitFor(() -> Hawk.contains(Constant.TCNEWS));
        // The news dialog is looked for after the overlay is dismissed.
        click(main, R.id.iv_i_know);
        Dialog news = dialogWith(R.id.tv_turn);
        assertEquals("新游上线", ((TextView) news.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the turn button closes the dialog and opens the BT game 2001 on platform 21.
        news.findViewById(R.id.tv_turn).performClick();
        assertFalse(news.isShowing());
        Intent game = next(main, PlatDetailActivity.class).getIntent();
        assertEquals("2001", game.getStringExtra("gid"));
        assertEquals("21", game.getStringExtra("pid"));
        assertTrue(game.getBooleanExtra("bt", false));
        // A new main screen shows no new news dialog: the latest one found is still the first.
        main();
        assertSame(news, dialogWith(R.id.tv_turn));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = main();
        main.onBackPressed();
        assertEquals(main.getString(R.string.back_pressed_tip), toast());
        // After 2.1 s the first press has lapsed, so the next press starts the count again. The
        // press right after it, inside two seconds, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void storageDenialLeadsToTheSettings() {
        MainActivity main = main();
        // Creating the main screen already asked for WRITE_EXTERNAL_STORAGE.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("权限申请", shadowOf(dialog).getTitle().toString());
        // The positive button opens this app's page in system settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }
}
