/*
 * Robolectric tests of gift claiming and searching, order lists with paging, the pay screen's
 * methods and renewal orders, each driven from the screen where the user starts it. Orders and
 * gift claims are posted straight to the backend with the signed-in user's name and token, so
 * loggedIn must come first. Posting them before a screen opens gives its lists and renewal choices
 * data to show. Checks on list rows go through list(), which measures and lays out the
 * RecyclerView so that view holders exist. Asynchronous replies are awaited with waitFor or
 * toastIs.
 */
package com.quavizo.lhhgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.quavizo.lhhgame.data.User;
import com.quavizo.lhhgame.ui.activity.ChargeActivity;
import com.quavizo.lhhgame.ui.activity.GiftActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.MyGiftActivity;
import com.quavizo.lhhgame.ui.activity.OrderDetailActivity;
import com.quavizo.lhhgame.ui.activity.XuPayActivity;
import com.quavizo.lhhgame.ui.adapter.MyGiftAdapter;
import com.quavizo.lhhgame.util.UserUtil;
import com.quavizo.lhhlib.ui.adapter.LoadMoreRecycleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gifts, orders, payment and renewal, each from where the user starts it, against the stand-in backend. */
public class PayTest extends AppTest {

    /** An order of 100 for the game account on gu 101 or 102: mode 1 first charge, 2 renewal. */
    private static void order(String mode, String gu, String platUser) throws Exception {
        // Takes the current user's name and token, so it throws if no one is signed in. In orders,
        // one mode 1 call and ten mode 2 calls on the same game account give eleven orders.
        User u = UserUtil.getUser();
        post("api", "axy_create_order", "mode", mode, "gu_id", gu, "axy_type", "1", "amount", "100",
                "plat_user", platUser, "cps_game_id", "0", "username", u.getUsername(), "token", u.getToken());
    }

    private static RecyclerView list(Activity a) {
        // Measured and laid out again on every call, so rows that arrived since the last call get
        // view holders; the 4000 pixel height leaves room for the rows these tests tap.
        RecyclerView rlv = a.findViewById(R.id.rlv);
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 4000);
        return rlv;
    }

    private static int rows(Activity a) {
        RecyclerView.Adapter<?> adapter = list(a).getAdapter();
        // The adapter may not be set until the first reply, so a null adapter counts as zero rows
        // and waitFor can keep polling.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static void tap(Activity a, int row, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must fall inside the 4000 pixel layout or this throws.
        list(a).findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        settle();
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; throws if nothing has been copied, since
        // getPrimaryClip then gives null.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void toastIs(String text) {
        // Polls because the toast may come only after a network reply.
        waitFor(() -> text.equals(toast()));
    }

    /** Picks an item of the list popup that the tap on the control opened. */
    private static void pick(Activity a, int id, int item) {
        click(a, id);
        // The popup opened by the click is the latest one, and its content view must be a
        // ListView; the item index is passed as both position and id, with no row view.
        ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        lv.performItemClick(null, item, item);
        settle();
    }

    @Test
    public void myGifts() throws Exception {
        loggedIn();
        MainActivity main = main();
        // Switches the main screen to the Me tab, where the gift entry lives.
        main.rbMe.performClick();
        settle();
        click(main, R.id.tv_gift);
        MyGiftActivity mine = next(main, MyGiftActivity.class);
        toastIs("您还没有领取礼包哦!");
        User u = UserUtil.getUser();
        // Two gifts, cards 3 and 4, are claimed behind the screen's back, so the reopened list
        // must show two rows.
        post("api", "getcard", "username", u.getUsername(), "token", u.getToken(), "cardid", "3", "gameid", "1002", "plat_id", "2");
        post("api", "getcard", "username", u.getUsername(), "token", u.getToken(), "cardid", "4", "gameid", "1004", "plat_id", "2");
        click(main, R.id.tv_gift);
        MyGiftActivity mine2 = next(main, MyGiftActivity.class);
        waitFor(() -> rows(mine2) == 2);
        tap(mine2, 0, R.id.btn_copy);
        assertTrue(clip().startsWith("LHH"));
        // The toast must quote the same code that landed on the clipboard.
        assertEquals("兑换码:" + clip() + "已复制到粘贴板.", toast());
        // The copied row's view, shown again for the other gift, can copy that one.
        RecyclerView.ViewHolder row = list(mine2).findViewHolderForAdapterPosition(0);
        ((MyGiftAdapter) list(mine2).getAdapter()).onBindViewHolder(row, 1);
        // After rebinding the copied row's holder to position 1, the button must be enabled and
        // labelled for copying again.
        assertTrue(row.itemView.findViewById(R.id.btn_copy).isEnabled());
        assertEquals("复制", text(row.itemView, R.id.tv_copy));
        // The first, empty gift screen is still there and opens the gift centre from its search
        // entry.
        click(mine, R.id.rl_search_gift);
        next(mine, GiftActivity.class);
    }

    @Test
    public void giftCentre() throws Exception {
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().get();
        waitFor(() -> rows(gifts) == 4);
        ((LoadMoreRecycleView) list(gifts)).onScrolled(0, 10);
        // The scroll asks for the next page; the no-more-data toast must appear and the count must
        // stay at 4.
        toastIs("没有更多数据了.");
        assertEquals(4, rows(gifts));
        tap(gifts, 0, R.id.btn_get);
        // Claiming while signed out is refused at once with a toast, with no wait.
        assertEquals("您还没有登录,请登录后再来领取吧!", toast());
        loggedIn();
        tap(gifts, 0, R.id.btn_get);
        waitFor(() -> toast().startsWith("领取礼包成功,兑换码---LHH"));
    }

    @Test
    public void giftSearch() throws Exception {
        ActivityController<GiftActivity> screen = Robolectric.buildActivity(GiftActivity.class).setup();
        GiftActivity gifts = screen.get();
        waitFor(() -> rows(gifts) == 4);
        // A search of only spaces counts as empty and is refused at once.
        type(gifts, R.id.et_search, "  ");
        click(gifts, R.id.btn_search);
        assertEquals("请输入您要查询的游戏名称！", toast());
        type(gifts, R.id.et_search, "不存在的游戏");
        click(gifts, R.id.btn_search);
        toastIs("对不起，没有找到您想要的礼包。");
        View et = gifts.findViewById(R.id.et_search);
        type(gifts, R.id.et_search, "云海");
        // The field is marked as focused before the Enter key is sent to it, and the key must run
        // the search.
        shadowOf(gifts).setCurrentFocus(et);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(gifts) == 2);
        // Pausing and resuming must reload the full unfiltered list of 4.
        screen.pause().resume();
        waitFor(() -> rows(gifts) == 4);
    }

    @Test
    public void orders() throws Exception {
        loggedIn();
        order("1", "101", "player01");
        for (int i = 0; i < 10; i++) {
            order("2", "101", "player01");
        }
        MainActivity main = main();
        click(main, R.id.tv_btn_login);
        OrderDetailActivity od = next(main, OrderDetailActivity.class);
        // Eleven orders at ten per page: the first load shows 10.
        waitFor(() -> rows(od) == 10);
        // A scroll while the network is down must add no rows; once the backend is reachable
        // again, the next scroll brings the eleventh row.
        dropNetwork();
        ((LoadMoreRecycleView) list(od)).onScrolled(0, 10);
        settle();
        pointAppAtBackend();
        ((LoadMoreRecycleView) list(od)).onScrolled(0, 10);
        waitFor(() -> rows(od) == 11);
        // The other tab relabels the type column and reloads from the first page, so the count
        // goes back to 10 and then 11 after one more scroll.
        click(od, R.id.rb_ptb);
        assertEquals("余额", text(od, R.id.tv_type));
        waitFor(() -> rows(od) == 10);
        ((LoadMoreRecycleView) list(od)).onScrolled(0, 10);
        waitFor(() -> rows(od) == 11);
        click(od, R.id.rb_djq);
        // All eleven orders are for player01, so the first row's account dialog must show and copy
        // that name.
        tap(od, 0, R.id.btn_account);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("player01", ((TextView) dialog.findViewById(R.id.tv_account)).getText().toString());
        dialog.findViewById(R.id.tv_copy).performClick();
        assertEquals("player01", clip());
        tap(od, 0, R.id.btn_xupay);
        next(od, XuPayActivity.class);
        click(od, R.id.tv_header_charge);
        ChargeActivity charge = next(od, ChargeActivity.class);
        waitFor(() -> "0.00".equals(text(charge, R.id.tv_ptb)));
        // The charge screen here was opened without an order, so confirming must give the
        // order-not-found toast.
        click(charge, R.id.tv_sure_charge);
        toastIs("订单不存在");
    }

    @Test
    public void noOrders() throws Exception {
        loggedIn();
        OrderDetailActivity od = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
        View empty = od.findViewById(R.id.ll_no_order);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        click(od, R.id.rb_ptb);
        // Switching tabs must leave the empty-orders view shown.
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void payAnOrder() throws Exception {
        loggedIn();
        order("1", "101", "player02");
        XuPayActivity xu = Robolectric.buildActivity(XuPayActivity.class).setup().get();
        // The game name arrives asynchronously; the wait also shows that the order posted above
        // was found.
        waitFor(() -> text(xu, R.id.tv_game_name).startsWith("云海仙途"));
        type(xu, R.id.tet_num, "100");
        click(xu, R.id.btn_order);
        ChargeActivity pay = started(xu, ChargeActivity.class);
        waitFor(() -> "0.00".equals(text(pay, R.id.tv_ptb)));
        // An amount of 100 must turn into 65.00 to pay on the charge screen.
        assertEquals("65.00", text(pay, R.id.et_ptb));
        click(pay, R.id.tv_header_person);
        Intent intent = shadowOf(pay).getNextStartedActivity();
        // The header link asks the main screen for the Me page through the page extra; feeding
        // that intent to a new MainActivity must check the Me tab.
        assertEquals("me", intent.getStringExtra("page"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        assertTrue(main.rbMe.isChecked());
        assertTrue(pay.isFinishing());
    }

    /** Each box is the only one checked; coins, Alipay (the bank card's way too) and WeChat each pay their own way. */
    @Test
    public void payMethods() throws Exception {
        loggedIn();
        order("1", "101", "player05");
        XuPayActivity xu = Robolectric.buildActivity(XuPayActivity.class).setup().get();
        waitFor(() -> text(xu, R.id.tv_game_name).startsWith("云海仙途"));
        type(xu, R.id.tet_num, "10");
        click(xu, R.id.btn_order);
        ChargeActivity pay = started(xu, ChargeActivity.class);
        String sn = pay.getIntent().getStringExtra("order_sn");
        // Each click must leave exactly the clicked box checked. The loop ends on the coin box, so
        // the first confirmation below pays in coins.
        int[] boxes = {R.id.cb_alipay, R.id.cb_wechat, R.id.cb_bankcard, R.id.cb_ptb};
        for (int box : boxes) {
            click(pay, box);
            for (int other : boxes) {
                assertEquals(other == box, ((CheckBox) pay.findViewById(other)).isChecked());
            }
        }
        click(pay, R.id.tv_sure_charge);
        // The toast quotes the balance as 0.00, too little for the order, so coin payment is
        // refused.
        toastIs("平台币余额不足,当前余额0.00");
        click(pay, R.id.cb_alipay);
        click(pay, R.id.tv_sure_charge);
        toastIs("支付未完成");
        click(pay, R.id.cb_wechat);
        click(pay, R.id.tv_sure_charge);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent intent = shadowOf(pay).getNextStartedActivity();
        // WeChat payment must hand off to the pay activity with this order's number and a pay URL
        // built from it.
        assertEquals("com.quavizo.safepay.wechatpay.PayActivity", intent.getComponent().getClassName());
        assertEquals(sn, intent.getStringExtra("out_trade_no"));
        assertEquals("http://api.gamehub.example/pay/wx/" + sn, intent.getStringExtra("wx_url"));
    }

    @Test
    public void renewal() throws Exception {
        loggedIn();
        order("1", "101", "player03");
        order("1", "102", "player04");
        XuPayActivity xu = Robolectric.buildActivity(XuPayActivity.class).setup().get();
        // With first charges on two game accounts, the screen opens on player04 from the later
        // order and its game.
        waitFor(() -> text(xu, R.id.tv_game_name).equals("群雄逐鹿_星游平台"));
        assertEquals("player04", text(xu, R.id.tv_account));
        // Item 1 of the account popup is the other account, and its game name follows
        // asynchronously.
        pick(xu, R.id.tv_account, 1);
        assertEquals("player03", text(xu, R.id.tv_account));
        waitFor(() -> text(xu, R.id.tv_game_name).equals("云海仙途_星游平台"));
        pick(xu, R.id.tv_game_name, 0);
        type(xu, R.id.tet_num, "100");
        // 100 at a rate of 0.65 gives 65.0 to pay and 100 − 65 = 35.0 off; the label shows the
        // rate followed by 折.
        waitFor(() -> text(xu, R.id.tv_need_pay).equals("65.0元"));
        assertEquals("0.65折", text(xu, R.id.tv_rebate));
        assertEquals("已优惠 : 35.0元", text(xu, R.id.tv_pay_discount_money));
        click(xu, R.id.btn_order);
        ChargeActivity pay = started(xu, ChargeActivity.class);
        assertEquals("65.00", pay.getIntent().getStringExtra("amount"));
        // Customer service opens a QQ chat URI for a fixed number.
        click(xu, R.id.btn_kefu);
        Intent qq = shadowOf(xu).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800100200", qq.getDataString());
        // From here Robolectric throws ActivityNotFoundException when no activity resolves a
        // started intent, so the second tap must fall back to the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(xu, R.id.btn_kefu);
        assertEquals("未安装手Q或安装的版本不支持", toast());
    }

    @Test
    public void renewalChecks() throws Exception {
        loggedIn();
        XuPayActivity none = Robolectric.buildActivity(XuPayActivity.class).setup().get();
        settle();
        click(none, R.id.tv_account);
        // With no orders, the account choice, the game choice and ordering are each refused at
        // once, in that order.
        assertEquals("您还没有符合续充的游戏账号哦!", toast());
        click(none, R.id.tv_game_name);
        assertEquals("该账号下,您还没有符合续充的游戏哦!", toast());
        click(none, R.id.btn_order);
        assertEquals("请选择账号!", toast());
        order("1", "101", "player06");
        XuPayActivity xu = Robolectric.buildActivity(XuPayActivity.class).setup().get();
        waitFor(() -> text(xu, R.id.tv_game_name).startsWith("云海仙途"));
        type(xu, R.id.tet_num, "0");
        // Typing a lone 0 leaves the field empty, so ordering then asks for an amount above 0.
        assertEquals("", text(xu, R.id.tet_num));
        click(xu, R.id.btn_order);
        assertEquals("请输入大于0的充值金额", toast());
        type(xu, R.id.tet_num, "100");
        dropNetwork();
        click(xu, R.id.btn_order);
        // With the network down the order cannot be placed, and the progress dialog must still be
        // dismissed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
