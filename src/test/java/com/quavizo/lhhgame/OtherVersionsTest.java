/*
 * Robolectric tests that start single screens and the download module straight from their own
 * classes rather than by navigating the app. They drive each screen through the AppTest helpers
 * and check toasts, whether the screen finishes, which activity or service was started, and the
 * download records that are kept. A test that needs a signed-in user calls loggedIn before it
 * opens the screen. The download test initialises the download application module itself before it
 * queues a task.
 */
package com.quavizo.lhhgame;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quavizo.lhhgame.ui.activity.FeedBackActivity;
import com.quavizo.lhhgame.ui.activity.LoginActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.MoneyBagActivity;
import com.quavizo.lhhgame.ui.activity.MyRewardActivity;
import com.quavizo.lhhgame.ui.activity.QqGroupActivity;
import com.quavizo.lhhgame.ui.activity.RegisterActivity;
import com.quavizo.lhhgame.ui.activity.SearchActivity;
import com.quavizo.lhhgame.ui.activity.TestActivity;
import com.quavizo.lhhgame.ui.fragment.InviteFragment;
import com.quavizo.lhhgame.ui.widget.layoutmanager.ItemClickListener;
import com.quavizo.mydownloadmanager.AppApplication;
import com.quavizo.mydownloadmanager.DownTaskDao;
import com.quavizo.mydownloadmanager.DownloadManager;
import com.quavizo.mydownloadmanager.DownloadService;
import com.quavizo.mydownloadmanager.DownloadTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens and the download module of other versions, each started directly. */
public class OtherVersionsTest extends AppTest {

    /**
     * Passes an explicit Intent naming the class, so getIntent() is never null in the screen, and
     * setup() drives create, start, resume and visible before the activity is returned.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    @Test
    public void feedbackIsSentToTheBackend() throws Exception {
        loggedIn();
        FeedBackActivity feedback = open(FeedBackActivity.class);
        type(feedback, R.id.et_feedback, "more games");
        // A mobile of only spaces still counts as missing, so the commit is refused with the
        // required-fields toast and the screen stays open.
        type(feedback, R.id.et_mobile, "  ");
        type(feedback, R.id.et_qq, "10001");
        click(feedback, R.id.btn_commit);
        assertEquals("您还有必填的项目没有完成，请完善后再提交！", toast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.et_mobile, "13900000000");
        click(feedback, R.id.btn_commit);
        // The reply arrives asynchronously, so the test polls until the screen finishes before it
        // reads the success toast.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功.谢谢您的意见或建议.我们将以最大的努力帮助您!", toast());
    }

    @Test
    public void moneyBagAlternatesItsNotOpenText() throws Exception {
        // Built through a controller rather than open, so that the test can destroy the screen
        // later.
        ActivityController<MoneyBagActivity> screen = Robolectric.buildActivity(MoneyBagActivity.class).setup();
        MoneyBagActivity bag = screen.get();
        TextView text = bag.findViewById(R.id.text);
        // Waiting for each of the two texts in turn shows that the label keeps changing over time,
        // not that it was set once.
        waitFor(() -> "敬请期待...".equals(text.getText().toString()));
        waitFor(() -> "暂未开放!".equals(text.getText().toString()));
        assertTrue(shadowOf(text.getTypeface()).getFontDescription().getFamilyName().contains("AmaticaSC-Regular"));
        click(bag, R.id.header_back);
        assertTrue(bag.isFinishing());
        // After destroy, sixteen polls of 100 ms cover 1.6 s while the main looper is drained each
        // time, so an update still scheduled past destruction would have run and changed the text.
        screen.destroy();
        settle();
        String shown = text.getText().toString();
        for (int i = 0; i < 16; i++) { // past the 1.5 s tick
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown, text.getText().toString());
        }
    }

    @Test
    public void leftoverScreensOpenAndTestOpensRegisterAndLogin() {
        assertFalse(open(QqGroupActivity.class).isFinishing());
        assertFalse(open(SearchActivity.class).isFinishing());
        TestActivity test = open(TestActivity.class);
        // Each test button must start its own screen, checked in order with next.
        click(test, R.id.test_register);
        next(test, RegisterActivity.class);
        click(test, R.id.test_login);
        next(test, LoginActivity.class);
    }

    @Test
    public void myRewardListsRowsAndGoesBack() {
        MyRewardActivity reward = open(MyRewardActivity.class);
        RecyclerView list = reward.findViewById(R.id.rlv);
        // Read straight after setup with no wait, so the rows must already be in the adapter
        // without a network reply.
        assertEquals(24, list.getAdapter().getItemCount());
        click(reward, R.id.header_back);
        assertTrue(reward.isFinishing());
    }

    @Test
    public void itemClickListenerReportsTheTappedRow() {
        RecyclerView list = open(MyRewardActivity.class).findViewById(R.id.rlv);
        // A RecyclerView has no child views until it is measured and laid out; 480 by 2000 exact
        // pixels leaves room for at least two rows, so getChildAt(1) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // One-element array so the anonymous listener can write the result; -1 stays if no tap is
        // reported.
        int[] tapped = {-1};
        list.addOnItemTouchListener(new ItemClickListener(list, new ItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tapped[0] = position;
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // One pixel below the top of the second child, so the touch falls inside adapter row 1.
        float y = list.getChildAt(1).getTop() + 1;
        // A press at 0 ms and a release at 50 ms at the same point form a short tap, not a long
        // press.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals(1, tapped[0]);
    }

    @Test
    public void inviteSharesThroughTheStandInAndOpensRewards() throws Exception {
        MainActivity main = main();
        main.getSupportFragmentManager().beginTransaction().add(R.id.frame, new InviteFragment()).commitNow();
        click(main, R.id.iv_btn_invite_friend);
        // Invite tapped while signed out must lead to the login screen.
        next(main, LoginActivity.class);

        loggedIn();
        click(main, R.id.iv_btn_invite_friend);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The view ids and the names are paired by index; each tap must toast that platform's name
        // followed by the failure text.
        int[] targets = {com.quavizo.lhhlib.R.id.tv_qq, com.quavizo.lhhlib.R.id.tv_qzone,
                com.quavizo.lhhlib.R.id.tv_wx, com.quavizo.lhhlib.R.id.tv_friend};
        String[] names = {"QQ", "QZONE", "WEIXIN", "WEIXIN_CIRCLE"};
        for (int i = 0; i < targets.length; i++) {
            share.findViewById(targets[i]).performClick();
            assertEquals(names[i] + " 分享失败啦", toast());
        }
        click(main, R.id.iv_btn_check_reward);
        next(main, MyRewardActivity.class);
    }

    @Test
    public void downloadTaskIsFetchedAndStored() {
        Application app = RuntimeEnvironment.getApplication();
        AppApplication.init(app);
        // init must start the download service first.
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        String url = "http://downloads.example/old/game.apk";
        DownloadTask task = new DownloadTask(url, "game.apk");
        DownloadManager.getInstance().addDownloadTask(task, null);
        // The install activity is polled together with the task state, since installation is
        // requested after the file is stored.
        waitFor(() -> task.getState() == 4 && shadowOf(app).peekNextStartedActivity() != null); // stored, then installed
        File file = new File(task.getPath());
        assertTrue(file.length() > 0);
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());

        // A fresh service instance refills the static downloadTasks map, so the record below comes
        // from what was stored, not from the task object above.
        Robolectric.buildService(DownloadService.class).create();
        DownloadTask stored = DownloadService.downloadTasks.get(url);
        assertEquals(4, stored.getState());
        // The stored count must equal the bytes on disk.
        assertEquals(file.length(), stored.getCount());
        // Deleting by URL must remove both the file and the stored task row.
        DownloadService.deleteTask(url);
        assertFalse(file.exists());
        assertTrue(DownTaskDao.getInstance().queryTasks().isEmpty());
    }
}
