/*
 * Holds five string properties with plain getters and setters; nothing here validates, parses or
 * defaults them, so each stays null until set.
 */
package com.quavizo.lhhgame.bean.hall;

public class PlatBean {

    private String plat_id;
    private String plat_name;
    private String type;
    /**
     * Kept as raw text; any check on its value happens outside this class, and it may be null.
     */
    private String canshow;
    private String axy_id;

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getPlat_name() {
        return plat_name;
    }

    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCanshow() {
        return canshow;
    }

    public void setCanshow(String canshow) {
        this.canshow = canshow;
    }

    public String getAxy_id() {
        return axy_id;
    }

    public void setAxy_id(String axy_id) {
        this.axy_id = axy_id;
    }
}
