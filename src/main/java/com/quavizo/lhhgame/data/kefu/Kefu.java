/*
 * Wraps one ArrayList of KefuBean in the field kefu, which is returned and replaced by reference
 * with no copying.
 */
package com.quavizo.lhhgame.data.kefu;

import java.util.ArrayList;

public class Kefu {


    private ArrayList<KefuBean> kefu;

    public ArrayList<KefuBean> getKefu() {
        return kefu;
    }

    public void setKefu(ArrayList<KefuBean> kefu) {
        this.kefu = kefu;
    }

}
