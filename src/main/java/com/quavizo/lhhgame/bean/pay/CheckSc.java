package com.quavizo.lhhgame.bean.pay;

import com.quavizo.lhhgame.data.BaseData;

/**
 * Answer of isxupay: data is "1" when the game account has had its first charge, so the next
 * charge is a renewal.
 */
public class CheckSc extends BaseData<String> {

    public boolean isXuChone() {
        return "1".equals(getData());
    }
}
