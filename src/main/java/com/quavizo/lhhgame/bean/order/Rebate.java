package com.quavizo.lhhgame.bean.order;

import com.quavizo.lhhgame.data.BaseD;

/**
 * Answer of getaxydiscount: data is the ratio paid of the original price, e.g. 0.85.
 */
public class Rebate extends BaseD {

    private float data;

    public boolean isOk() {
        return isOK();
    }

    public float getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Rebate{" +
                "state='" + getState() + '\'' +
                ", msg='" + getMsg() + '\'' +
                ", data=" + data +
                '}';
    }
}
