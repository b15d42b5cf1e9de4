package com.quavizo.lhhgame.bean.order;

import com.quavizo.lhhgame.data.BaseData;

import java.util.List;

/**
 * Answer of ptblog: one page of the user's platform coin records.
 */
public class PtbList extends BaseData<List<PtbList.DataBean>> {

    public static class DataBean {
        /**
         * Epoch seconds, as text.
         */
        private String add_time;
        private String balance;
        private String amount;
        private String typename;

        public String getAdd_time() {
            return add_time;
        }

        public String getBalance() {
            return balance;
        }

        public String getAmount() {
            return amount;
        }

        public String getTypename() {
            return typename;
        }
    }
}
