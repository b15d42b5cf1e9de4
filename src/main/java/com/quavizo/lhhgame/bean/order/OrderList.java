package com.quavizo.lhhgame.bean.order;

import com.quavizo.lhhgame.data.BaseData;

import java.util.List;

/**
 * Answer of orderlist: one page of the user's charge orders.
 */
public class OrderList extends BaseData<List<OrderList.DataBean>> {

    public static class DataBean {
        /**
         * Epoch seconds, as text.
         */
        private String createtime;
        private String total_pay;
        /**
         * "1" for a first charge, else a renewal.
         */
        private String ordertype;
        private String paystatus;
        private String remark;
        private String plat_user;

        public String getCreatetime() {
            return createtime;
        }

        public String getTotal_pay() {
            return total_pay;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public String getRemark() {
            return remark;
        }

        public String getPlat_user() {
            return plat_user;
        }
    }
}
