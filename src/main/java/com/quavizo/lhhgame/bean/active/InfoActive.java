/*
 * Holds a response made of a state string, a message and a list of DataBean entries, each entry
 * being a flat set of string properties with getters and setters. Nothing here parses, validates
 * or converts values, and every field stays null until its setter runs, so readers must handle
 * null and do any numeric or time parsing themselves.
 */
package com.quavizo.lhhgame.bean.active;

import java.util.List;

public class InfoActive {

    private String state;
    private String msg;

    /**
     * Null until setData is called; no empty-list default is supplied.
     */
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given, without copying, so later edits to that list
     * show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created without an InfoActive instance; each field is a
     * plain String with a matching getter and setter and no checks.
     */
    public static class DataBean {
        /**
         * Identifiers are kept as text, so comparing them compares strings, not numbers: "10"
         * sorts before "9".
         */
        private String id;
        private String cps_game_id;
        private String news_id;
        private String typeid;
        private String fabutime;
        private String iszhiding;
        /**
         * Begin and end values are stored independently; nothing checks that one precedes the
         * other or that either follows a set format.
         */
        private String zhidingtimebegin;
        private String zhidingtimeend;
        /**
         * Stored as a String, so counting or sorting by it requires parsing, which fails on empty
         * or non-numeric text.
         */
        private String hits;
        private String title;
        private String titlecolor;
        private String title2;
        private String xiaobian;
        private String laiyuan;
        private String redirect;
        private String content;
        /**
         * Like the other begin/end pair, no ordering or format check is applied here.
         */
        private String showbegintime;
        private String showendtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCps_game_id() {
            return cps_game_id;
        }

        public void setCps_game_id(String cps_game_id) {
            this.cps_game_id = cps_game_id;
        }

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getFabutime() {
            return fabutime;
        }

        public void setFabutime(String fabutime) {
            this.fabutime = fabutime;
        }

        public String getIszhiding() {
            return iszhiding;
        }

        public void setIszhiding(String iszhiding) {
            this.iszhiding = iszhiding;
        }

        public String getZhidingtimebegin() {
            return zhidingtimebegin;
        }

        public void setZhidingtimebegin(String zhidingtimebegin) {
            this.zhidingtimebegin = zhidingtimebegin;
        }

        public String getZhidingtimeend() {
            return zhidingtimeend;
        }

        public void setZhidingtimeend(String zhidingtimeend) {
            this.zhidingtimeend = zhidingtimeend;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitlecolor() {
            return titlecolor;
        }

        public void setTitlecolor(String titlecolor) {
            this.titlecolor = titlecolor;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getXiaobian() {
            return xiaobian;
        }

        public void setXiaobian(String xiaobian) {
            this.xiaobian = xiaobian;
        }

        public String getLaiyuan() {
            return laiyuan;
        }

        public void setLaiyuan(String laiyuan) {
            this.laiyuan = laiyuan;
        }

        public String getRedirect() {
            return redirect;
        }

        public void setRedirect(String redirect) {
            this.redirect = redirect;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getShowbegintime() {
            return showbegintime;
        }

        public void setShowbegintime(String showbegintime) {
            this.showbegintime = showbegintime;
        }

        public String getShowendtime() {
            return showendtime;
        }

        public void setShowendtime(String showendtime) {
            this.showendtime = showendtime;
        }
    }
}
