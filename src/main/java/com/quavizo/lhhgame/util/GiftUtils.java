/*
 * Keeps a list of received gift records for each username in Hawk storage under "gift_key". Each
 * put reads the whole map, appends the record and writes the full map back.
 */
package com.quavizo.lhhgame.util;

import com.orhanobut.hawk.Hawk;
import com.quavizo.lhhgame.data.gift_cdkey.GiftGetData;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftUtils {
    public static void putGift(String username, GiftGetData data) {
        HashMap<String, ArrayList<GiftGetData>> map = getMap();
        ArrayList<GiftGetData> list;
        if (map.containsKey(username)) {
            list = map.get(username);
        } else {
            list = new ArrayList<>();
        }
        list.add(data);
        map.put(username, list);
        Hawk.put("gift_key", map);
    }

    /**
     * Gives back a new empty map when nothing is stored yet, so putGift needs no null check.
     */
    private static HashMap<String, ArrayList<GiftGetData>> getMap() {
        HashMap<String, ArrayList<GiftGetData>> map = Hawk.get("gift_key");
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }
}
