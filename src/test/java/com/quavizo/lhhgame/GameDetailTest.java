/*
 * Drives the game detail screen: its tabs, the activity article, gift claims, the recharge form
 * with its discount and price, the download button for ordinary and BT games, and the explanation
 * dialogs. A screen is either reached by tapping through the home lists or opened directly by
 * open, which sends the extras the list adapters send and waits until the game name replaces its
 * placeholder. Row taps lay a RecyclerView out first so the target holder exists. tap resets
 * toasts so that a stale one cannot end the wait. fill types the account before the amount,
 * because the discount shown depends on the account.
 */
package com.quavizo.lhhgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.quavizo.lhhgame.bean.download.DBDownloadManager;
import com.quavizo.lhhgame.bean.download.DownloadBean;
import com.quavizo.lhhgame.constant.AppApiConfig;
import com.quavizo.lhhgame.ui.activity.ActiveActivity;
import com.quavizo.lhhgame.ui.activity.ChargeActivity;
import com.quavizo.lhhgame.ui.activity.GameDownloadActivity;
import com.quavizo.lhhgame.ui.activity.LoginActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.PlatActivity;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.app.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameDetailTest extends AppTest {

    /** Lays the list out and taps a view of one row (the row itself for id 0). */
    private static void row(Activity a, int listId, int pos, int viewId) {
        RecyclerView rv = a.findViewById(listId);
        // Waits until the adapter holds more than pos items; otherwise the holder lookup below
        // would return null.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        // An explicit measure and layout at 480 px wide and up to 4000 px high binds holders for
        // the rows that fit, so findViewHolderForAdapterPosition can return the one at pos.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, 4000);
        View item = rv.findViewHolderForAdapterPosition(pos).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        settle();
    }

    private static boolean shown(Activity a, int id) {
        // isShown is true only when the view and every ancestor are visible, so a hidden tab
        // container hides its children too.
        return a.findViewById(id).isShown();
    }

    /** The detail screen as PlatAdapter opens it (BtAreaAdapter also puts bt), loaded. */
    private static PlatDetailActivity open(String id, String gid, String pid, boolean bt) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlatDetailActivity.class)
                .putExtra("name", "x").putExtra("id", id).putExtra("pid", pid).putExtra("gid", gid);
        // The bt extra is added only for BT games, so ordinary games open without it.
        if (bt) {
            intent.putExtra("bt", true);
        }
        PlatDetailActivity d = Robolectric.buildActivity(PlatDetailActivity.class, intent).setup().get();
        // The game name keeps its layout placeholder until the game data arrives.
        waitFor(() -> !text(d, R.id.tv_game_name).equals("游戏名称"));
        settle();
        return d;
    }

    private static void tap(Activity a, int id, String expectedToast) {
        // Clears earlier toasts so that only the toast raised by this click can end the wait.
        ShadowToast.reset();
        click(a, id);
        waitFor(() -> expectedToast.equals(toast()));
    }

    /** Types the account and the amount, waiting for the discount and the price each brings. */
    private static void fill(Activity d, String account, String zk, String amount, String price) {
        // The account is typed first, because the discount depends on whether it was charged
        // before. The price follows from amount times discount, for example 100 at 4.50折 gives
        // 45.00元.
        type(d, R.id.et_game_account, account);
        waitFor(() -> text(d, R.id.tv_zk).equals(zk));
        type(d, R.id.et_num, amount);
        waitFor(() -> text(d, R.id.tv_price).equals(price));
    }

    @Test
    public void showsGameFromHome() {
        MainActivity main = main();
        // Taps the first home row to open its platform list, then the second row there to open the
        // game detail.
        row(main, R.id.rlv, 0, 0);
        PlatActivity plat = next(main, PlatActivity.class);
        row(plat, R.id.rlv, 1, 0);
        PlatDetailActivity d = next(plat, PlatDetailActivity.class);
        waitFor(() -> text(d, R.id.tv_game_name).equals("云海仙途"));
        assertEquals("角色扮演 | 150MB", text(d, R.id.tv_type));
        assertEquals("游戏平台：星游平台", text(d, R.id.tv_game_plat));
        assertEquals("首充 : 4.5折起", text(d, R.id.tv_sc_content));
        assertEquals("续充 : 6.5折起", text(d, R.id.tv_xc_content));
        assertTrue(text(d, R.id.tv_des).contains("御剑江湖，仙侠情缘。"));
        // The picker list holds three items for this game.
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.picker)).getAdapter().getItemCount());
        // The default tab shows the order form and the bottom bar and hides the description. Each
        // radio button swaps which containers are visible.
        assertTrue(shown(d, R.id.ll_order_charge) && shown(d, R.id.ll_bottom) && !shown(d, R.id.ll_game_description));
        click(d, R.id.rb_jianjie);
        assertTrue(shown(d, R.id.ll_game_description) && !shown(d, R.id.ll_order_charge) && !shown(d, R.id.ll_bottom));
        click(d, R.id.rb_gift);
        assertTrue(shown(d, R.id.ll_game_gift) && shown(d, R.id.tv_gift_tips) && !shown(d, R.id.ll_game_description));
    }

    @Test
    public void readsActivityArticle() {
        PlatDetailActivity d = open("1", "1001", "2", false);
        row(d, R.id.rlv_active, 0, 0);
        ActiveActivity a = next(d, ActiveActivity.class);
        waitFor(() -> text(a, R.id.tv_title).equals("云海仙途开服活动"));
        assertEquals("小编", text(a, R.id.tv_author));
        assertTrue(text(a, R.id.active_date).startsWith("2017-07-1"));
        WebView web = a.findViewById(R.id.web);
        // The article body is loaded with loadDataWithBaseURL, so the shadow WebView holds the
        // exact HTML passed in.
        assertEquals("<p>开服七天登录即送元宝。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void claimsGift() throws Exception {
        PlatDetailActivity d = open("1", "1001", "2", false);
        click(d, R.id.rb_gift);
        // Claiming while logged out only toasts a login request; the same tap after login
        // succeeds.
        row(d, R.id.rlv_game_gift, 1, R.id.btn_get);
        assertEquals("您还没有登录,请登录后再来领取吧!", toast());
        String name = loggedIn();
        row(d, R.id.rlv_game_gift, 1, R.id.btn_get);
        waitFor(() -> toast().startsWith("领取礼包成功,兑换码---LHH"));
        // Claimed gifts are stored in Hawk under gift_key as a map from username to a list, and
        // this user has exactly one.
        Map<String, List<?>> gifts = Hawk.get("gift_key");
        assertEquals(1, gifts.get(name).size());
    }

    @Test
    public void ordersCharge() throws Exception {
        PlatDetailActivity d = open("6", "1001", "7", false);
        // Touching the account field while logged out opens the login screen; logging in there
        // returns to the form.
        click(d, R.id.et_game_account);
        logIn(next(d, LoginActivity.class), newAccount(), "secret1");
        // A new account gets the 4.50折 rate, so 100 costs 45.00元, and the original price is shown
        // beside it.
        fill(d, "player01", "4.50折", "100", "45.00元");
        assertEquals("(原价100元)", text(d, R.id.tv_old_price));
        click(d, R.id.btn_order);
        // The charge screen receives the price as a two-decimal string and an order number
        // starting with SN.
        ChargeActivity charge = started(d, ChargeActivity.class);
        assertEquals("45.00", charge.getIntent().getStringExtra("amount"));
        assertTrue(charge.getIntent().getStringExtra("order_sn").startsWith("SN"));
    }

    @Test
    public void orderFormChecks() throws Exception {
        PlatDetailActivity d = open("6", "1001", "7", false);
        // Ordering while logged out opens the login screen first.
        click(d, R.id.btn_order);
        next(d, LoginActivity.class);
        loggedIn();
        // The account "abc12" is rejected with the account-format toast before the amount is
        // checked.
        type(d, R.id.et_game_account, "abc12");
        type(d, R.id.et_num, "10");
        tap(d, R.id.btn_order, "请输入正确的游戏账号");
        type(d, R.id.et_game_account, "player02");
        // An empty amount and an amount of 0 are both rejected with the positive-integer toast.
        type(d, R.id.et_num, "");
        tap(d, R.id.btn_order, "请输入大于0的整数金额!");
        type(d, R.id.et_num, "0");
        tap(d, R.id.btn_order, "请输入大于0的整数金额!");
        settle();
        // None of the rejected orders may start the charge screen.
        assertNull(shadowOf(d).peekNextStartedActivity());
    }

    @Test
    public void renewsAccountChargedBefore() throws Exception {
        loggedIn();
        // Creates an order for player03 on cps game 6 directly through the API, so the form then
        // treats that account as charged before.
        assertTrue(post("api", "axy_create_order", "mode", "1", "gu_id", "101", "axy_type", "1", "amount", "10",
                "username", UserUtil.getUser().getUsername(), "token", UserUtil.getUser().getToken(),
                "plat_user", "player03", "cps_game_id", "6").contains("\"ok\""));
        PlatDetailActivity d = open("6", "1001", "7", false);
        // A previously charged account gets the renewal rate 6.50折, so 10 costs 6.50元; the fresh
        // account player04 falls back to 4.50折 and 4.50元.
        fill(d, "player03", "6.50折", "10", "6.50元");
        click(d, R.id.btn_order);
        assertEquals("6.50", started(d, ChargeActivity.class).getIntent().getStringExtra("amount"));
        fill(d, "player04", "4.50折", "10", "4.50元");
    }

    @Test
    public void downloadsGame() throws Exception {
        // Storage must be granted for the download task to be added.
        grantStorage();
        PlatDetailActivity d = open("6", "1001", "7", false);
        click(d, R.id.tv_download);
        next(d, LoginActivity.class);
        loggedIn();
        tap(d, R.id.tv_download, "添加下载任务成功！");
        next(d, GameDownloadActivity.class);
        // The stored task for the url of game 7 reports status 1.
        assertEquals(1, DBDownloadManager.isTaskContains("http://downloads.example/apk/xjqy_7.apk"));
    }

    /** A BT game downloads from the BT host, under the BT platform. */
    @Test
    public void downloadsBtGame() throws Exception {
        grantStorage();
        loggedIn();
        // The bt flag makes the screen treat game 2001 as a BT game.
        PlatDetailActivity d = open("8", "2001", "21", true);
        tap(d, R.id.tv_download, "添加下载任务成功！");
        next(d, GameDownloadActivity.class);
        DownloadBean bean = MyApplication.getLiteOrm().query(DownloadBean.class).get(0);
        // The bean's url is built by the BT url builder from the gid, and its platform name is
        // BTGame.
        assertEquals(AppApiConfig.creatBtDownloadUrl("2001"), bean.getUrl());
        assertEquals("BTGame", bean.getPlatName());
    }

    @Test
    public void explainsCouponsCoinsAndDiscount() {
        PlatDetailActivity d = open("6", "1001", "7", false);
        // The coupon dialog offers a buy button, and pressing it dismisses the dialog.
        click(d, R.id.tv_whatisdjq);
        Dialog djq = ShadowDialog.getLatestDialog();
        assertTrue(djq.isShowing() && ((TextView) djq.findViewById(R.id.tv_content)).getText().length() > 0);
        djq.findViewById(R.id.btn_i_buy).performClick();
        assertFalse(djq.isShowing());
        // The discount explanation dialog closes through its acknowledge button.
        click(d, R.id.btn_zksm);
        Dialog zk = ShadowDialog.getLatestDialog();
        assertTrue(zk.isShowing());
        zk.findViewById(R.id.btn_i_know).performClick();
        assertFalse(zk.isShowing());
        // On a BT game the same link stays visible but opens a dialog without the buy button,
        // closed through its acknowledge button.
        PlatDetailActivity bt = open("8", "2001", "21", true);
        assertTrue(shown(bt, R.id.tv_whatisdjq));
        click(bt, R.id.tv_whatisdjq);
        Dialog ptb = ShadowDialog.getLatestDialog();
        assertTrue(ptb.isShowing() && ptb.findViewById(R.id.btn_i_buy) == null);
        ptb.findViewById(R.id.btn_i_know).performClick();
        assertFalse(ptb.isShowing());
    }
}
