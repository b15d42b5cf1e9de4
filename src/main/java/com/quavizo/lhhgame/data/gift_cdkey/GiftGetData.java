package com.quavizo.lhhgame.data.gift_cdkey;

import java.io.Serializable;

/**
 * The code of a claimed gift, kept in Hawk under gift_key.
 */
public class GiftGetData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String card;

    public String getCard() {
        return card;
    }

    @Override
    public String toString() {
        return "GiftGetData{" +
                "card='" + card + '\'' +
                '}';
    }
}
