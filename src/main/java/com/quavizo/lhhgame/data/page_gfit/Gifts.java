/*
 * Holds a gift count, kept as text, and a list of GiftData entries; setList stores the caller's
 * list itself, so later changes to it show through getList.
 */
package com.quavizo.lhhgame.data.page_gfit;

import java.util.ArrayList;

public class Gifts {
    private String count;
    private ArrayList<GiftData> list;

    @Override
    public String toString() {
        // A null count prints as count='null', and the list uses ArrayList's own text form.
        return "Gifts{" +
                "count='" + count + '\'' +
                ", list=" + list +
                '}';
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<GiftData> getList() {
        return list;
    }

    public void setList(ArrayList<GiftData> list) {
        this.list = list;
    }
}
