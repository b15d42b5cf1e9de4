/*
 * Keeps a persisted history of H5 entries in Hawk as a single map from bean id to bean, stored
 * under one key. Each bean gets an order number when it is added, and reads sort by that number
 * because the stored HashMap keeps no order. Every method locks on MyApplication.class, so the
 * read, modify and write steps of adding cannot interleave with a clear or another add made
 * through this class.
 */
package com.quavizo.lhhgame.h5history;

import com.orhanobut.hawk.Hawk;
import com.quavizo.lhhlib.app.MyApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public class H5HistoryManager {
    public static final String H5HISTORYKEY = "h5historykey";
    public static final String H5HISTORYKEYKEY = "h5historykeykey";

    public static void addHistoryData(H5HistoryBean bean){
        synchronized (MyApplication.class){
            HashMap<String,H5HistoryBean> histories = getMaps();
            if(histories!=null){
                // A duplicate id is ignored: the first bean keeps its slot and order, and nothing
                // is written back.
                if(!histories.containsKey(bean.getId())){
                    // The order is the map size before the insert, so with two stored entries the
                    // new bean gets order 2.
                    bean.setOrder(histories.size());
                    histories.put(bean.getId(),bean);
                    Hawk.put(H5HISTORYKEYKEY,histories);
                }
            }
        }
    }

    public static  void clearHistory() {
        synchronized (MyApplication.class){
            // After this, getMaps returns an empty map, so numbering starts again at 0.
            Hawk.delete(H5HISTORYKEYKEY);
        }
    }

    private static HashMap<String,H5HistoryBean> getMaps(){
        synchronized (MyApplication.class){
            HashMap<String,H5HistoryBean> mapList = Hawk.get(H5HISTORYKEYKEY,new HashMap<String, H5HistoryBean>());
            return mapList;
        }

    }

    /**
     * Oldest first (Hawk gives the map back as a HashMap, so the order kept in each bean is used);
     * the list is empty when nothing is stored.
     */
    public static ArrayList<H5HistoryBean> getHistories(){
        synchronized (MyApplication.class){
            HashMap<String,H5HistoryBean> mapList = Hawk.get(H5HISTORYKEYKEY,new HashMap<String, H5HistoryBean>());
            Collection<H5HistoryBean> values = mapList.values();
            ArrayList<H5HistoryBean> list = new ArrayList<>();
            for (H5HistoryBean value : values) {
                list.add(value);
            }
            // The comparator subtracts orders, so stored orders 2, 0, 1 come out as 0, 1, 2.
            Collections.sort(list, (a, b) -> a.getOrder() - b.getOrder());
            return list;
        }

    }
}
