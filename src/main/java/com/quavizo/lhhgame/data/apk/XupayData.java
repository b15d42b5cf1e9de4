/*
 * Aggregates a list of GuApk records, one NewestorderBean and a list of PlatUser entries. Each
 * getter hands back the stored reference itself, so a caller that adds to or clears a returned
 * list changes this object, and each part stays null until its setter runs.
 */
package com.quavizo.lhhgame.data.apk;

import java.util.ArrayList;

public class XupayData {

    private ArrayList<GuApk> gu_list;
    private NewestorderBean newestorder;
    private ArrayList<PlatUser> platuserlist;

    public ArrayList<GuApk> getGu_list() {
        return gu_list;
    }

    public void setGu_list(ArrayList<GuApk> gu_list) {
        this.gu_list = gu_list;
    }

    public NewestorderBean getNewestorder() {
        return newestorder;
    }

    public void setNewestorder(NewestorderBean newestorder) {
        this.newestorder = newestorder;
    }

    public ArrayList<PlatUser> getPlatuserlist() {
        return platuserlist;
    }

    public void setPlatuserlist(ArrayList<PlatUser> platuserlist) {
        this.platuserlist = platuserlist;
    }

    /**
     * Holds plat_user and gu_id as text; gu_id shares its field name with GuApk, but nothing here
     * links or checks the two.
     */
    public static class NewestorderBean {
        private String plat_user;
        private String gu_id;

        public String getPlat_user() {
            return plat_user;
        }

        public void setPlat_user(String plat_user) {
            this.plat_user = plat_user;
        }

        public String getGu_id() {
            return gu_id;
        }

        public void setGu_id(String gu_id) {
            this.gu_id = gu_id;
        }
    }

    public static class PlatUser {
        private String plat_user;

        public String getPlat_user() {
            return plat_user;
        }

        public void setPlat_user(String plat_user) {
            this.plat_user = plat_user;
        }

        /**
         * Anything that renders a PlatUser through toString shows the plat_user text alone, with
         * no class name or braces.
         */
        @Override
        public String toString() {
            return plat_user;
        }
    }
}
