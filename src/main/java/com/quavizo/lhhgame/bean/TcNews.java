package com.quavizo.lhhgame.bean;

import com.quavizo.lhhgame.bean.active.InfoActive;
import com.quavizo.lhhgame.data.BaseData;

/**
 * The news shown once in a dialog on the main screen (kept in Hawk under hawk_tcnews).
 */
public class TcNews extends BaseData<TcNews.DataBean> {

    public static class DataBean extends InfoActive.DataBean {
    }
}
