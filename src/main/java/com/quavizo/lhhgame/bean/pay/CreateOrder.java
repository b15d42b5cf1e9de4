package com.quavizo.lhhgame.bean.pay;

import com.quavizo.lhhgame.data.BaseData;

/**
 * Answer of axy_create_order: the order number and the amount to pay.
 */
public class CreateOrder extends BaseData<CreateOrder.DataBean> {

    public static class DataBean {
        private String orderid;
        private String jiapingtaibi;

        public String getOrderid() {
            return orderid;
        }

        public String getJiapingtaibi() {
            return jiapingtaibi;
        }
    }
}
