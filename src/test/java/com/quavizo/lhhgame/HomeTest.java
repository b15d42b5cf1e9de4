/*
 * Robolectric tests of the home tab and the screens it leads to: the featured, H5 and BT game
 * lists with their paging and banners, server openings, platform rows, customer service and the
 * login checks. Class setup adds games to the backend's answers so that three lists get a second
 * page, and each test starts with storage granted. Most checks go through three helpers. list lays
 * out a filled RecyclerView so its child rows can be clicked, started clicks a view and returns
 * the Intent it launched, and assertOpens compares that Intent's target class.
 */
package com.quavizo.lhhgame;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavizo.lhhgame.data.page_game.GameList;
import com.quavizo.lhhgame.h5history.H5HistoryManager;
import com.quavizo.lhhgame.ui.activity.BTActivity;
import com.quavizo.lhhgame.ui.activity.H5WebActivity;
import com.quavizo.lhhgame.ui.activity.Html5GameInfoActivity;
import com.quavizo.lhhgame.ui.activity.KefuActivity;
import com.quavizo.lhhgame.ui.activity.LoginActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.OrderDetailActivity;
import com.quavizo.lhhgame.ui.activity.PlatActivity;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
import com.quavizo.lhhgame.ui.activity.ServerActivity;
import com.quavizo.lhhgame.ui.activity.XuPayActivity;
import com.quavizo.lhhgame.ui.activity.ZheKouActivity;
import com.quavizo.lhhgame.ui.adapter.PlatAdapter;
import com.quavizo.lhhgame.ui.fragment.BtAreaFragment;
import com.quavizo.lhhgame.ui.fragment.H5Fragment;
import com.quavizo.lhhgame.ui.fragment.H5ServerFragment;
import com.quavizo.lhhgame.ui.fragment.KeFuFragment;
import com.quavizo.lhhgame.ui.fragment.MobileFragment;
import com.quavizo.lhhgame.ui.fragment.MobileServerFragment;
import com.quavizo.lhhgame.ui.fragment.MyGameFragment;
import com.quavizo.lhhgame.ui.fragment.Server1Fragment;
import com.quavizo.lhhgame.ui.widget.AutoTextView;
import com.quavizo.lhhlib.ui.widget.AutoScrollViewPager;
import com.quavizo.lhhlib.utils.DispayUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /** The stand-in's data with more featured, H5 and BT games, so that each list has a second page. */
    @BeforeClass
    public static void moreGames() throws Exception {
        // Builds one JSON object per game. The array is handed over once, after every kind has
        // been added.
        JsonArray games = new JsonArray();
        // Each row gives plat_id, client_type, the flag property set to "1", and a count: 12 games
        // flagged appindexshow on plat 2, 10 with client_type 4 on plat 3, and 10 flagged is_bt on
        // plat 21.
        String[][] kinds = {{"2", "1", "appindexshow", "12"}, {"3", "4", "appindexshow", "10"}, {"21", "1", "is_bt", "10"}};
        // One counter is shared by all kinds and only grows, so ids never repeat: the first kind
        // takes 100–111, the second 112–121 and the third 122–131.
        int id = 100;
        for (String[] kind : kinds) {
            for (int i = 0; i < Integer.parseInt(kind[3]); i++, id++) {
                JsonObject g = new JsonObject();
                g.addProperty("id", "" + id);
                // gameid is id plus 5000, e.g. 5100 for the first game.
                g.addProperty("gameid", "" + (5000 + id));
                g.addProperty("gamename", "游戏" + id);
                g.addProperty("gameshort", "yx" + id);
                g.addProperty("genre_name", "休闲");
                g.addProperty("plat_id", kind[0]);
                g.addProperty("client_type", kind[1]);
                // Each game gets only its own kind's flag, which is what places it in one of the
                // three lists.
                g.addProperty(kind[2], "1");
                g.addProperty("h5url", "http://api.gamehub.example/h5/" + id + "/index.html");
                games.add(g);
            }
        }
        serveMoreGames(games);
    }

    @Before
    public void storage() {
        grantStorage();
    }

    /** The list once it holds rows, laid out so that its rows can be clicked. */
    private static RecyclerView list(View root, int id) {
        RecyclerView rlv = root.findViewById(id);
        // Rows exist only after the adapter has data, so the lookup waits for a non-null adapter
        // with at least one item.
        waitFor(() -> rlv.getAdapter() != null && rlv.getAdapter().getItemCount() > 0);
        // An exact 480px width and a height bound of 9000 give the list real child views. AT_MOST
        // lets it take only the height its content or layout params need.
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.AT_MOST));
        // Layout must follow measure. Without it getChildAt returns no rows to click.
        rlv.layout(0, 0, 480, rlv.getMeasuredHeight());
        return rlv;
    }

    /** Taps the tomorrow tab until its list (requested with today's) shows the game first; returns that row. */
    private static View tomorrow(View root, String game) {
        // The tomorrow list is requested together with today's, so one click may come before its
        // data. The click is repeated inside the condition until the first row names the game.
        waitFor(() -> {
            root.findViewById(R.id.rb_h5).performClick();
            return game.equals(text(list(root, R.id.rlv).getChildAt(0), R.id.tv_game));
        });
        // Calls list again so the returned row comes from a fresh layout.
        return list(root, R.id.rlv).getChildAt(0);
    }

    /** Clicks the view and returns the screen it started (not opened). */
    private static Intent started(Activity from, View view) {
        // Clears earlier starts so that only the activity this click launches is seen.
        shadowOf(from).clearNextStartedActivities();
        view.performClick();
        // Only the start Intent is recorded and the activity is not created. Tests that need the
        // new screen build it with Robolectric from this Intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        // Matches by the target's fully qualified class name.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void homeButtonsOpenLoginOrOrdersAndTheHall() throws Exception {
        MainActivity main = main();
        // While logged out, the login button starts LoginActivity. After loggedIn and a new main
        // screen, the same button starts OrderDetailActivity.
        assertOpens(LoginActivity.class, started(main, main.findViewById(R.id.tv_btn_login)));
        // The search entry switches to the hall tab instead of starting a screen.
        click(main, R.id.btn_rlv_search);
        assertTrue(main.rbHall.isChecked());

        loggedIn();
        main = main();
        assertOpens(OrderDetailActivity.class, started(main, main.findViewById(R.id.tv_btn_login)));
    }

    @Test
    public void featuredListAndBannersOpenGames() throws Exception {
        MainActivity main = main();
        View root = fragment(main, MobileFragment.class).getView();
        RecyclerView rlv = list(root, R.id.rlv);
        // The first page holds 10 featured rows before any scrolling.
        assertEquals(10, rlv.getAdapter().getItemCount());
        assertEquals("云海仙途", text(rlv.getChildAt(0), R.id.tv_name));

        AutoScrollViewPager avp = root.findViewById(R.id.avp);
        waitFor(() -> avp.getAdapter() != null && avp.getChildCount() > 0);
        // Three banners. Clicking the first one passes id "1" to PlatDetailActivity.
        assertEquals(3, avp.getAdapter().getCount());
        Intent detail = started(main, avp.getChildAt(0));
        assertOpens(PlatDetailActivity.class, detail);
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void featuredListPagesAsItScrollsAndRefreshes() throws Exception {
        MainActivity main = main();
        View root = fragment(main, MobileFragment.class).getView();
        RecyclerView rlv = list(root, R.id.rlv);
        // Each row is 78dp, and the list's height is rows times that. For example, 10 rows give
        // 780dp in pixels.
        int row = DispayUtils.dip2px(main, 78);
        assertEquals(row * 10, rlv.getLayoutParams().height);

        // A page replaces the one shown, and the list takes that page's height.
        ScrollView scroll = root.findViewById(R.id.scrollView);
        // Scrolling far past the end reaches the bottom, which asks for the next page.
        scroll.scrollTo(0, 100000);
        waitFor(() -> rlv.getAdapter().getItemCount() == 6);
        assertEquals(row * 6, rlv.getLayoutParams().height);
        assertEquals("游戏106", text(list(root, R.id.rlv).getChildAt(0), R.id.tv_name));

        // The end: an empty page keeps the list and says so.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        waitFor(() -> "没有更多数据了.".equals(toast()));
        // The empty page leaves the previous page's six rows in place.
        assertEquals(6, rlv.getAdapter().getItemCount());

        // Pull to refresh asks again for the first page and the banners; the spinner stops after 1.8 s.
        SwipeRefreshLayout fresh = root.findViewById(R.id.fresh);
        AutoScrollViewPager avp = root.findViewById(R.id.avp);
        // The current banner adapter is kept so the refresh can be detected by its replacement.
        Object banners = avp.getAdapter();
        fresh.setRefreshing(true);
        // The refresh listener is read through reflection from SwipeRefreshLayout's private
        // mListener field and called directly, without a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fresh)).onRefresh();
        // The refresh counts as done once the banner adapter has been replaced and the list is
        // back to ten rows.
        waitFor(() -> avp.getAdapter() != banners && rlv.getAdapter().getItemCount() == 10);
        assertEquals("云海仙途", text(list(root, R.id.rlv).getChildAt(0), R.id.tv_name));
        // Runs the main looper 1800 ms ahead. By then the spinner must have been stopped.
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        assertFalse(fresh.isRefreshing());
    }

    @Test
    public void gameRowListsItsPlatforms() throws Exception {
        MainActivity main = main();
        RecyclerView rlv = list(fragment(main, MobileFragment.class).getView(), R.id.rlv);
        Intent intent = started(main, rlv.getChildAt(0));
        assertOpens(PlatActivity.class, intent);
        // The activity is built from the started Intent, so it gets the extras the row click sent.
        PlatActivity plat = Robolectric.buildActivity(PlatActivity.class, intent).setup().get();
        RecyclerView plats = list(plat.getWindow().getDecorView(), R.id.rlv);
        // This game is offered on two platforms.
        assertEquals(2, plats.getAdapter().getItemCount());
        Intent detail = started(plat, plats.getChildAt(1));
        assertOpens(PlatDetailActivity.class, detail);
        // The second platform row sends id 6, pid 7 and gid 1001, joined into one string for one
        // comparison.
        assertEquals("6/7/1001", detail.getStringExtra("id") + "/" + detail.getStringExtra("pid") + "/"
                + detail.getStringExtra("gid"));

        // A name that matches no game ends in the not-found toast instead of a list.
        Robolectric.buildActivity(PlatActivity.class, new Intent().putExtra("name", "没有的游戏")).setup();
        waitFor(() -> "游戏没找到或已下架...".equals(toast()));
    }

    @Test
    public void platformRowShownAgainForAListedGameLosesTheDelistedLook() {
        // Two rows on platform 7: the first with discount -1, the second with 4.50.
        GameList[] games = new Gson().fromJson("[{plat_id:'7', is_bt:'0', axy_apk_gu_id:'120', axy_apk_discount:'-1'},"
                + "{plat_id:'7', is_bt:'0', axy_apk_gu_id:'101', axy_apk_discount:'4.50'}]", GameList[].class);
        PlatAdapter adapter = new PlatAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(games));
        // One view holder is bound to row 0 and then to row 1, as a recycled view would be. The
        // second bind must reset whatever the first one set.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // After the rebind the holder shows the 4.50 discount and the btn_gift_copy background,
        // not the look left from row 0.
        assertEquals("4.50折", text(row.itemView, R.id.tv_zk));
        assertEquals(R.drawable.btn_gift_copy, shadowOf(row.itemView.findViewById(R.id.btnZk).getBackground()).getCreatedFromResId());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        MainActivity main = main();
        // Each main-screen entry starts its own activity. While logged out, the account entry
        // starts LoginActivity.
        assertOpens(ServerActivity.class, started(main, main.findViewById(R.id.tv_server)));
        assertOpens(KefuActivity.class, started(main, main.findViewById(R.id.tv_customer_services)));
        assertOpens(BTActivity.class, started(main, main.findViewById(R.id.ll_bt)));
        assertOpens(LoginActivity.class, started(main, main.findViewById(R.id.tv_account_xupay)));
        Intent zk = started(main, main.findViewById(R.id.tv_zksm));
        assertOpens(ZheKouActivity.class, zk);
        // ZheKouActivity is built only to check that its back button finishes it.
        ZheKouActivity zheKou = Robolectric.buildActivity(ZheKouActivity.class, zk).setup().get();
        click(zheKou, R.id.tv_back);
        assertTrue(zheKou.isFinishing());
        // The more-games row switches to the hall tab instead of starting a screen.
        click(main, R.id.rl_moregame);
        assertTrue(main.rbHall.isChecked());

        loggedIn();
        main = main();
        // Once logged in, the account entry starts XuPayActivity instead.
        assertOpens(XuPayActivity.class, started(main, main.findViewById(R.id.tv_account_xupay)));
    }

    /** My games' "add" tile shows the H5 list. */
    private static View h5(MainActivity main) {
        // Opens my games first. The H5 tile list ends with the add tile, so its last child is the
        // one clicked.
        main.vMyGame.performClick();
        RecyclerView tiles = list(fragment(main, MyGameFragment.class).getView(), R.id.rlv_h5);
        tiles.getChildAt(tiles.getAdapter().getItemCount() - 1).performClick();
        H5Fragment h5 = fragment(main, H5Fragment.class);
        // The fragment may exist before it is on screen, so the wait checks isShown and not only
        // the view.
        waitFor(() -> h5.getView() != null && h5.getView().isShown());
        return h5.getView();
    }

    @Test
    public void h5ListPagesAndPlays() throws Exception {
        loggedIn();
        MainActivity main = main();
        View root = h5(main);
        RecyclerView rlv = list(root, R.id.lmrlv);
        // The first H5 page has 10 rows and one banner.
        assertEquals(10, rlv.getAdapter().getItemCount());
        waitFor(() -> ((AutoScrollViewPager) root.findViewById(R.id.avp)).getAdapter() != null);
        assertEquals(1, ((AutoScrollViewPager) root.findViewById(R.id.avp)).getAdapter().getCount());
        // A page that fails to load (the backend is down) is asked for again on the next scroll.
        ScrollView osv = root.findViewById(R.id.osv);
        // With the network dropped, this scroll's page request fails. settle lets that failure
        // finish before the backend address is set again.
        dropNetwork();
        osv.scrollTo(0, 100000);
        settle();
        pointAppAtBackend();
        osv.scrollTo(0, 0);
        // Only a new bottom hit asks again. Reaching 12 rows shows the failed page was not counted
        // as loaded.
        osv.scrollTo(0, 100000);
        waitFor(() -> rlv.getAdapter().getItemCount() == 12);

        View row = list(root, R.id.lmrlv).getChildAt(0);
        assertEquals("萌宠消消乐", text(row, R.id.tv_game_name));
        Intent info = started(main, row);
        assertOpens(Html5GameInfoActivity.class, info);
        // Tapping the row opens the info screen with id 10 and idtype "id".
        assertEquals("10/id", info.getStringExtra("id") + "/" + info.getStringExtra("idtype"));
        // The tv_zk button plays the game instead: it starts H5WebActivity with the game URL and
        // puts the game first in the H5 history.
        Intent play = started(main, row.findViewById(R.id.tv_zk));
        assertOpens(H5WebActivity.class, play);
        assertEquals("http://api.gamehub.example/h5/3001/index.html", play.getStringExtra("url"));
        assertEquals("萌宠消消乐", H5HistoryManager.getHistories().get(0).getGameName());
    }

    @Test
    public void serverOpeningsTodayAndTomorrow() throws Exception {
        MainActivity main = main();
        // ServerActivity is built from the Intent that the main screen's server entry starts.
        ServerActivity servers = Robolectric.buildActivity(ServerActivity.class,
                started(main, main.findViewById(R.id.tv_server))).setup().get();
        View mobile = fragment(servers, MobileServerFragment.class).getView();
        // Today's mobile openings start with 云海仙途. Tomorrow's are reached through tomorrow().
        assertEquals("云海仙途", text(list(mobile, R.id.rlv).getChildAt(0), R.id.tv_game));
        Intent detail = started(servers, tomorrow(mobile, "武侠江湖"));
        assertOpens(PlatDetailActivity.class, detail);
        // The tomorrow row opens PlatDetailActivity with id 5 and pid 2.
        assertEquals("5/2", detail.getStringExtra("id") + "/" + detail.getStringExtra("pid"));

        // The id rb_h5 names two things: the tomorrow tab inside each list fragment, and the tab
        // in Server1Fragment that switches to H5 openings.
        fragment(servers, Server1Fragment.class).getView().findViewById(R.id.rb_h5).performClick();
        View h5 = fragment(servers, H5ServerFragment.class).getView();
        assertEquals("萌宠消消乐", text(list(h5, R.id.rlv).getChildAt(0), R.id.tv_game));
        Intent info = started(servers, tomorrow(h5, "塔防大作战"));
        assertOpens(Html5GameInfoActivity.class, info);
        // H5 openings open Html5GameInfoActivity keyed by gameid 3002, while the H5 list keys by
        // id.
        assertEquals("3002/gameid", info.getStringExtra("id") + "/" + info.getStringExtra("idtype"));
    }

    @Test
    public void btZoneListsPagesAndOpensGames() throws Exception {
        MainActivity main = main();
        BTActivity bt = Robolectric.buildActivity(BTActivity.class, started(main, main.findViewById(R.id.ll_bt))).setup().get();
        View root = fragment(bt, BtAreaFragment.class).getView();
        RecyclerView rlv = list(root, R.id.rlv);
        // The first BT page holds 10 rows.
        assertEquals(10, rlv.getAdapter().getItemCount());
        AutoTextView ticker = root.findViewById(R.id.tv_ad_text);
        // The ticker's current child is a TextView. The wait ends once it shows the expected ad
        // text.
        waitFor(() -> ticker.getCurrentView() != null
                && "BT游戏上线即送VIP，海量元宝免费领！".equals(((TextView) ticker.getCurrentView()).getText().toString()));
        AutoScrollViewPager avp = root.findViewById(R.id.avp);
        waitFor(() -> avp.getAdapter() != null && avp.getChildCount() > 0);
        assertEquals(2, avp.getAdapter().getCount());
        // The first of two banners starts a download and shows a toast instead of opening a
        // screen.
        avp.getChildAt(0).performClick();
        assertEquals("开始下载BTGame......", toast());

        Intent detail = started(bt, rlv.getChildAt(0));
        assertOpens(PlatDetailActivity.class, detail);
        // The row sends the game name, pid 21 and a bt flag of true.
        assertEquals("神魔传说BT版/21/true", detail.getStringExtra("name") + "/" + detail.getStringExtra("pid") + "/"
                + detail.getBooleanExtra("bt", false));

        // A second scroll to the bottom before the page comes asks for no other page.
        ScrollView osv = root.findViewById(R.id.osv);
        // The second bottom hit comes before the first page arrives. The count reaching 12 and
        // staying there after settle shows that only one page was asked for.
        osv.scrollTo(0, 100000);
        osv.scrollTo(0, 0);
        osv.scrollTo(0, 100000);
        waitFor(() -> rlv.getAdapter().getItemCount() == 12);
        settle();
        // The last toast is still the banner's, so the second hit produced no end-of-list toast.
        assertEquals("开始下载BTGame......", toast());
        osv.scrollTo(0, 0);
        osv.scrollTo(0, 100000);
        // The next page is empty: the BT end toast shows and the 12 rows stay.
        waitFor(() -> "没有更多变态服游戏了!".equals(toast()));
        assertEquals(12, rlv.getAdapter().getItemCount());
    }

    @Test
    public void customerServiceAnswersAndConsultsThroughTheQqStandIn() throws Exception {
        loggedIn();
        MainActivity main = main();
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class,
                started(main, main.findViewById(R.id.tv_customer_services))).setup().get();
        View root = fragment(kefu, KeFuFragment.class).getView();
        // Clicking the second question shows its answer while the first one stays hidden, so
        // expanding one row leaves the others alone.
        list(root, R.id.rlv).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, list(root, R.id.rlv).getChildAt(1).findViewById(R.id.tv_answer).getVisibility());
        assertEquals(View.GONE, list(root, R.id.rlv).getChildAt(0).findViewById(R.id.tv_answer).getVisibility());
        settle();
        // Here the consult entry cannot open QQ, so it only shows the failure toast.
        root.findViewById(R.id.ll_zixun_server).performClick();
        assertEquals("打开QQ失败!", toast());
    }

    @Test
    public void loggedOutH5GamesAndConsultAskForLogin() throws Exception {
        MainActivity main = main();
        View row = list(h5(main), R.id.lmrlv).getChildAt(0);
        // While logged out, both the row and its play button send the user to LoginActivity, and
        // nothing is added to the H5 history.
        assertOpens(LoginActivity.class, started(main, row));
        assertEquals("请登录后重试...", toast());
        assertOpens(LoginActivity.class, started(main, row.findViewById(R.id.tv_zk)));
        assertTrue(H5HistoryManager.getHistories().isEmpty());

        // KefuActivity built without extras. Its consult entry shows the login prompt and starts
        // nothing.
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class).setup().get();
        click(kefu, R.id.ll_zixun_server);
        assertEquals("您还没有登录,请登录后重试...", toast());
        assertNull(shadowOf(kefu).getNextStartedActivity());
    }
}
