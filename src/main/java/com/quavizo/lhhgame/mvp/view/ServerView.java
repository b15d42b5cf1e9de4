/*
 * Callback contract delivering ServersData lists, each paired with an int day value.
 */
package com.quavizo.lhhgame.mvp.view;

import com.quavizo.lhhgame.data.page_server.ServersData;
import com.quavizo.lhhlib.ui.view.IBaseView;

import java.util.ArrayList;

public interface ServerView extends IBaseView {
    void onServerData(int day, ArrayList<ServersData> datas);
}
