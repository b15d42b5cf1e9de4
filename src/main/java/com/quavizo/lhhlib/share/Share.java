/*
 * Holds per-platform share titles, descriptions and an icon. ShareUtils reads it from Hawk under
 * "sharekey" and uses its own defaults for any empty field.
 */
package com.quavizo.lhhlib.share;

/**
 * 平台分享信息
 */

public class Share {
    /**
     * ShareUtils.getUMImage uses this as the thumbnail image source and uses the bundled
     * round_logo drawable when it is empty.
     */
    private String icon;
    private String qqd; // qq好友 文案
    private String qqt; // qq好友 标题
    private String qqzd;// qq空间 文案
    private String qqzt;// qq空间 标题
    private String wxd; // 微信好友 文案
    private String wxg;// 微信朋友圈文案
    /**
     * ShareUtils reads this one title for both WeChat friend and Moments shares (getString indices
     * 0 and 6).
     */
    private String wxt;// 微信标题

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getQqd() {
        return qqd;
    }

    public void setQqd(String qqd) {
        this.qqd = qqd;
    }

    public String getQqt() {
        return qqt;
    }

    public void setQqt(String qqt) {
        this.qqt = qqt;
    }

    public String getQqzd() {
        return qqzd;
    }

    public void setQqzd(String qqzd) {
        this.qqzd = qqzd;
    }

    public String getQqzt() {
        return qqzt;
    }

    public void setQqzt(String qqzt) {
        this.qqzt = qqzt;
    }

    public String getWxd() {
        return wxd;
    }

    public void setWxd(String wxd) {
        this.wxd = wxd;
    }

    public String getWxg() {
        return wxg;
    }

    public void setWxg(String wxg) {
        this.wxg = wxg;
    }

    public String getWxt() {
        return wxt;
    }

    public void setWxt(String wxt) {
        this.wxt = wxt;
    }

    @Override
    public String toString() {
        // Prints every field; unset ones appear as null.
        return "Share{" +
                "icon='" + icon + '\'' +
                ", qqd='" + qqd + '\'' +
                ", qqt='" + qqt + '\'' +
                ", qqzd='" + qqzd + '\'' +
                ", qqzt='" + qqzt + '\'' +
                ", wxd='" + wxd + '\'' +
                ", wxg='" + wxg + '\'' +
                ", wxt='" + wxt + '\'' +
                '}';
    }
}
