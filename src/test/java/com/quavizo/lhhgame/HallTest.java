/*
 * Covers the game hall tab: paging and pull-to-refresh, keyword search with a popular-games
 * fallback, letter, genre, platform, newest and discount filters, H5 mode, opening detail screens,
 * gift claims and H5 play history. A @BeforeClass hook adds three game records, one of them
 * delisted, through serveMoreGames, so the full list spans a first page of 10 rows and a second of
 * 2. hall opens the main screen, switches to the hall tab and waits for the first page. names lays
 * a list out and reads each row's label. tap, shows and first poll these labels with waitFor until
 * the expected content appears, and on timeout they report the list actually shown.
 */
package com.quavizo.lhhgame;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.quavizo.lhhgame.constant.AppApiConfig;
import com.quavizo.lhhgame.download.DownloadManager;
import com.quavizo.lhhgame.h5history.H5HistoryManager;
import com.quavizo.lhhgame.ui.activity.GameDetailActivity;
import com.quavizo.lhhgame.ui.activity.GameDownloadActivity;
import com.quavizo.lhhgame.ui.activity.H5WebActivity;
import com.quavizo.lhhgame.ui.activity.Html5GameInfoActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
import com.quavizo.lhhgame.ui.activity.ServerActivity;
import com.quavizo.lhhgame.ui.fragment.GameHallFragment;
import com.quavizo.lhhgame.ui.fragment.H5ServerFragment;
import com.quavizo.lhhgame.ui.fragment.MyGameFragment;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HallTest extends AppTest {
    /**
     * Set by hall or the test, so tests can read the activities the main screen started from its
     * shadow.
     */
    private MainActivity main;

    /** The stand-in's games plus a delisted one and two more, so that the full list has a second page. */
    @BeforeClass
    public static void moreGames() throws Exception {
        JsonArray more = new JsonArray();
        // Each entry is id, name, plat_id and discount. The first, with discount -1 and platform
        // 7, is the delisted game.
        String[][] games = {{"20", "下架游戏", "7", "-1"}, {"21", "新游甲", "2", "10.00"}, {"22", "新游乙", "2", "10.00"}};
        for (String[] g : games) {
            // The genre and gameshort come from a JSON literal, with gameshort built from the id,
            // for example yx20.
            JsonObject o = new JsonParser().parse("{genre_name:'动作', gameshort:'yx" + g[0] + "'}").getAsJsonObject();
            o.addProperty("id", g[0]);
            // gameid prefixes the id with 90, so id 21 gives 9021.
            o.addProperty("gameid", "90" + g[0]);
            o.addProperty("gamename", g[1]);
            o.addProperty("plat_id", g[2]);
            // Only the platform 7 game gets gu_id 120; the others get 0.
            o.addProperty("axy_apk_gu_id", g[2].equals("7") ? "120" : "0");
            o.addProperty("axy_apk_discount", g[3]);
            more.add(o);
        }
        serveMoreGames(more);
    }

    /** The hall tab's view, opened from the main screen with its first page shown. */
    private View hall() {
        main = main();
        main.rbHall.performClick();
        settle();
        View hall = fragment(main, GameHallFragment.class).getView();
        // Ten rows means the first page of the full list has arrived.
        waitFor(() -> names(hall, R.id.rlv).size() == 10);
        return hall;
    }

    private static RecyclerView laidOut(View root, int id) {
        // Measures up to 8000 px high and lays out at the measured height, so every row the list
        // holds is bound as a child for name reading.
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv;
    }

    /** Scrolls a short list to its end, as a user does. */
    private static void scrollDown(RecyclerView list) {
        // A fixed 300 px height makes the list shorter than its rows, so scrollBy can reach the
        // end and trigger loading of the next page. The oversized scroll stops at the last row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        list.scrollBy(0, 100000);
    }

    /** The names shown in a list (rows with tv_name, tv or tv_zm). */
    private static List<String> names(View root, int id) {
        // Labels come in child order, taking the first of the three ids a row has. Rows with none
        // are skipped, so an index here matches a child index only while every row has a label.
        List<String> names = new ArrayList<>();
        RecyclerView rv = laidOut(root, id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (int tv : new int[]{R.id.tv_name, R.id.tv, R.id.tv_zm}) {
                View v = rv.getChildAt(i).findViewById(tv);
                if (v != null) {
                    names.add(((TextView) v).getText().toString());
                    break;
                }
            }
        }
        return names;
    }

    private static void tap(View root, int id, String name) {
        waitFor(() -> names(root, id).contains(name));
        // The label index is used as the child index, relying on each row having a label.
        int i = names(root, id).indexOf(name);
        assertTrue(name, i >= 0);
        ((RecyclerView) root.findViewById(id)).getChildAt(i).performClick();
        settle();
    }

    /** Waits until the list shows these names, then checks them. */
    private static void shows(View root, String... want) {
        List<String> w = Arrays.asList(want);
        // On timeout the assertEquals below fails with the expected and actual lists, instead of
        // the bare timeout from waitFor.
        try {
            waitFor(() -> names(root, R.id.rlv).equals(w));
        } catch (AssertionError e) {
            assertEquals(w, names(root, R.id.rlv));
        }
    }

    private static void click(View root, int id) {
        // Works on a fragment's root view rather than an activity, then settles.
        root.findViewById(id).performClick();
        settle();
    }

    @Test
    public void listsAllGamesPageByPageAndRefreshes() throws Exception {
        View hall = hall();
        assertEquals("云海仙途", names(hall, R.id.rlv).get(0));
        RecyclerView list = hall.findViewById(R.id.rlv);
        scrollDown(list);
        // The first scroll loads the second page, giving 12 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        scrollDown(list);
        // A further scroll finds no more pages and toasts instead of adding rows.
        waitFor(() -> "没有更多数据了.".equals(toast()));
        assertEquals(12, list.getAdapter().getItemCount());

        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // invoked directly. A refresh reloads only the first page of 10.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(hall.findViewById(R.id.fresh))).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void searchesByKeywordOrShowsThePopularGames() {
        View hall = hall();
        click(hall, R.id.btn_search);
        // Searching with an empty field only toasts.
        assertEquals("请输入您想查询的关键字再点击查询.", toast());

        ((EditText) hall.findViewById(R.id.et_search)).setText("云海");
        click(hall, R.id.btn_search);
        shows(hall, "云海仙途", "云海仙途");

        // In H5 mode, focus is set on the field before the enter key is dispatched, so the key
        // event goes to the focused search field.
        click(hall, R.id.rb_h5);
        EditText et = hall.findViewById(R.id.et_search);
        et.setText("塔防");
        shadowOf(main).setCurrentFocus(et);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shows(hall, "塔防大作战");

        et.setText("没有这个游戏");
        click(hall, R.id.btn_search);
        // A search with no results hides the main list and shows the popular games, including the
        // two added games, in the search list.
        waitFor(() -> hall.findViewById(R.id.rlv).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, hall.findViewById(R.id.rlv_search).getVisibility());
        waitFor(() -> names(hall, R.id.rlv_search).size() == 7);
        assertEquals(Arrays.asList("云海仙途", "群雄逐鹿", "街角篮球", "天天消除", "武侠江湖", "新游甲", "新游乙"),
                names(hall, R.id.rlv_search));
    }

    @Test
    public void filtersByLetterGenrePlatformNewestAndH5() {
        View hall = hall();
        click(hall, R.id.rb_zm);
        // The letter X leaves only the two rows of 云海仙途.
        tap(hall, R.id.rlv_zimu, "X");
        shows(hall, "云海仙途", "云海仙途");
        click(hall, R.id.rb_zm);
        // The 全部 entry removes the letter filter and restores the full first page.
        tap(hall, R.id.rlv_zimu, "全部");
        waitFor(() -> names(hall, R.id.rlv).size() == 10);
        click(hall, R.id.rb_type);
        tap(hall, R.id.rlv_type, "策略");
        shows(hall, "群雄逐鹿", "群雄逐鹿");
        click(hall, R.id.rb_type);
        tap(hall, R.id.rlv_type, "全部类型");
        waitFor(() -> names(hall, R.id.rlv).size() == 10);
        click(hall, R.id.rb_plat);
        tap(hall, R.id.rlv_plat, "星游平台");
        // The platform filter also lists the delisted game, which belongs to that platform.
        shows(hall, "云海仙途", "群雄逐鹿", "下架游戏");
        click(hall, R.id.rb_new);
        // Newest first puts the last added game on top; first returns the actual name if it
        // differs, so the assertion shows it.
        assertEquals("新游乙", first(hall, "新游乙"));
        click(hall, R.id.rb_h5);
        shows(hall, "萌宠消消乐", "塔防大作战");
    }

    /** The first name in the list, once it is the expected one or the wait is over. */
    private static String first(View hall, String name) {
        try {
            waitFor(() -> name.equals(names(hall, R.id.rlv).get(0)));
        } catch (AssertionError e) {
            return names(hall, R.id.rlv).get(0);
        }
        return name;
    }

    @Test
    public void discountTogglesItsSortAndAnH5PlatformSearchesInH5Mode() {
        View hall = hall();
        // Each tap reverses the discount order: the first tap puts 云海仙途 on top, the second the
        // delisted game, and the third 云海仙途 again.
        click(hall, R.id.rb_zk);
        assertEquals("云海仙途", first(hall, "云海仙途"));
        click(hall, R.id.rb_zk);
        assertEquals("下架游戏", first(hall, "下架游戏"));
        click(hall, R.id.rb_zk);
        assertEquals("云海仙途", first(hall, "云海仙途"));

        click(hall, R.id.rb_plat);
        // Picking the H5 platform switches the hall into H5 mode: the H5 button is checked and the
        // genre group is hidden, so a later search queries H5 games.
        tap(hall, R.id.rlv_plat, "H5游戏");
        shows(hall, "萌宠消消乐", "塔防大作战");
        assertTrue(((RadioButton) hall.findViewById(R.id.rb_h5)).isChecked());
        assertEquals(View.GONE, hall.findViewById(R.id.rg_type).getVisibility());
        ((EditText) hall.findViewById(R.id.et_search)).setText("塔防");
        click(hall, R.id.btn_search);
        shows(hall, "塔防大作战");
    }

    @Test
    public void rowOpensTheGameAndADelistedGameToasts() {
        View hall = hall();
        tap(hall, R.id.rlv, "街角篮球");
        // The row opens the platform detail screen with that game's id as the id extra.
        Intent plat = shadowOf(main).getNextStartedActivity();
        assertEquals(PlatDetailActivity.class.getName(), plat.getComponent().getClassName());
        assertEquals("3", plat.getStringExtra("id"));
        // Clears the queue, so the check after the delisted tap sees only what that tap started.
        shadowOf(main).clearNextStartedActivities();
        tap(hall, R.id.rlv, "下架游戏");
        // A delisted game only toasts and starts nothing.
        assertEquals("该游戏已下架!", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(hall, R.id.rb_h5);
        shows(hall, "萌宠消消乐", "塔防大作战");
        tap(hall, R.id.rlv, "塔防大作战");
        next(main, Html5GameInfoActivity.class);
    }

    @Test
    public void popularGameOpensItsDetailGiftsAndDownloads() throws Exception {
        String user = loggedIn();
        View hall = hall();
        ((EditText) hall.findViewById(R.id.et_search)).setText("没有这个游戏");
        click(hall, R.id.btn_search);
        // A search with no results fills the popular list, whose rows open the game detail screen
        // rather than the platform one.
        waitFor(() -> names(hall, R.id.rlv_search).size() == 7);
        tap(hall, R.id.rlv_search, "云海仙途");
        GameDetailActivity detail = next(main, GameDetailActivity.class);
        View page = detail.findViewById(R.id.detailfragment);
        // The detail fragment's list holds two gift rows once loaded.
        waitFor(() -> names(page, R.id.rlv).size() == 2);
        assertEquals("云海仙途", text(detail, R.id.tv_game_name));
        assertEquals("3.50折", text(detail, R.id.tv_zhekou));

        RecyclerView gifts = page.findViewById(R.id.rlv);
        gifts.getChildAt(0).findViewById(R.id.btn_get).performClick();
        waitFor(() -> String.valueOf(toast()).startsWith("领取礼包成功,兑换码---"));
        Map<String, List<?>> stored = Hawk.get("gift_key");
        // The code after the toast prefix must appear in the gift list Hawk stores for this user.
        assertTrue(stored.get(user).toString().contains(toast().substring("领取礼包成功,兑换码---".length())));

        // Download opens the browser on the download url and also records the game id in the app's
        // task manager.
        click(detail, R.id.rl_download);
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AppApiConfig.creatDownloadUrl() + "1001", browser.getDataString());
        assertTrue(DownloadManager.getInstance(detail).isAddTask("1001"));
        // The header button opens the download list.
        click(detail, R.id.header_download);
        next(detail, GameDownloadActivity.class);
    }

    @Test
    public void h5InfoPlaysStoresHistoryAndHotGamesReplayFromMyGames() {
        View hall = hall();
        click(hall, R.id.rb_h5);
        shows(hall, "萌宠消消乐", "塔防大作战");
        tap(hall, R.id.rlv, "萌宠消消乐");
        Html5GameInfoActivity info = next(main, Html5GameInfoActivity.class);
        assertEquals("萌宠消消乐", text(info, R.id.header_title));
        View page = info.findViewById(android.R.id.content);
        // Waits for two hot-play rows and for the game name, both loaded after the screen opens.
        waitFor(() -> names(page, R.id.rlv_h5hotplay).size() == 2);
        waitFor(() -> text(info, R.id.tv_game_name).equals("萌宠消消乐"));
        assertEquals("休闲益智 | 即点即玩", text(info, R.id.tv_game_info));

        click(info, R.id.rl_download);
        // Play starts H5WebActivity with the game's index page as the url extra.
        Intent play = shadowOf(info).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://api.gamehub.example/h5/3001/index.html", play.getStringExtra("url"));
        tap(page, R.id.rlv_h5hotplay, "塔防大作战");
        String url = "http://api.gamehub.example/h5/3002/index.html";
        assertEquals(url, shadowOf(info).getNextStartedActivity().getStringExtra("url"));
        // Each played game adds a history entry, so two plays give two.
        assertEquals(2, H5HistoryManager.getHistories().size());

        // The my-games tab lists played H5 games, and tapping one replays the same url.
        main.vMyGame.performClick();
        settle();
        View games = fragment(main, MyGameFragment.class).getView();
        tap(games, R.id.rlv_h5, "塔防大作战");
        assertEquals(url, shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void h5InfoOpensByGameidFromTheServerList() {
        main = main();
        click(main, R.id.tv_server);
        ServerActivity servers = next(main, ServerActivity.class);
        click(servers, R.id.rb_h5);
        settle();
        View list = fragment(servers, H5ServerFragment.class).getView();
        // The H5 server list holds one row, whose click opens the info screen for its game.
        waitFor(() -> laidOut(list, R.id.rlv).getChildCount() == 1);
        ((RecyclerView) list.findViewById(R.id.rlv)).getChildAt(0).performClick();
        Html5GameInfoActivity info = next(servers, Html5GameInfoActivity.class);
        waitFor(() -> text(info, R.id.tv_game_name).equals("萌宠消消乐"));
        assertEquals("萌宠消消乐", text(info, R.id.header_title));
    }
}
