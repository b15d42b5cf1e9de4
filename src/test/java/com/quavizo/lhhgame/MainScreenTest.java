package com.quavizo.lhhgame;

import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTest {
    @Test
    public void logsIn() throws Exception {
        loggedIn();
        assertTrue(UserUtil.isLogin());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(main.rbMain.isChecked());
    }
}
