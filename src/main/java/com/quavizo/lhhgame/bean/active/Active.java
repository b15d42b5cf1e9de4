package com.quavizo.lhhgame.bean.active;

import com.quavizo.lhhgame.data.BaseData;

/**
 * Answer of newsinfo: one news item, with the fields of an InfoActive entry.
 */
public class Active extends BaseData<Active.DataBean> {

    public static class DataBean extends InfoActive.DataBean {
    }
}
