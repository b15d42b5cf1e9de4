package com.quavizo.lhhgame.bean.bt;

import com.quavizo.lhhgame.data.BaseData;

import java.util.List;

/**
 * Answer of btgonggao: the lines of the scrolling notice.
 */
public class AdText extends BaseData<List<AdText.DataBean>> {

    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
