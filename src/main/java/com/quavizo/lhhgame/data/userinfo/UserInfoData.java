/*
 * Serializable account record of sixteen text fields, such as uid, username, mobile, password and
 * registration and last-login details. Each getter and setter only returns or stores its field, so
 * no value is validated, trimmed or converted, and the object carries whatever text it was given,
 * null included.
 */
package com.quavizo.lhhgame.data.userinfo;

import java.io.Serializable;

public class UserInfoData implements Serializable {
    /**
     * Fixed serialization version; saved UserInfoData objects read back only while it is
     * unchanged.
     */
    private static final long serialVersionUID = -8373279782302890721L;
    /**
     * Registration and last-login times are strings, so their format is whatever the source
     * supplied and no date parsing happens here.
     */
    private String regtime;
    private String invite_id;
    private String lastloginip;
    private String icon;
    private String mobile;
    private String lastlogintime;
    private String regip;
    /**
     * total_pay, integral and ptb are text too; arithmetic on them needs parsing with handling for
     * null or non-numeric values.
     */
    private String total_pay;
    private String uid;
    private String password;
    private String integral;
    private String tgid;
    /**
     * invite_id, tgid and reg_from are plain strings; no link to other records is checked here.
     */
    private String reg_from;
    private String ptb;
    /**
     * status is a free string; no set of allowed values is enforced here.
     */
    private String status;
    private String username;

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }

    public String getLastloginip() {
        return lastloginip;
    }

    public void setLastloginip(String lastloginip) {
        this.lastloginip = lastloginip;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public String getRegip() {
        return regip;
    }

    public void setRegip(String regip) {
        this.regip = regip;
    }

    public String getTotal_pay() {
        return total_pay;
    }

    public void setTotal_pay(String total_pay) {
        this.total_pay = total_pay;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getTgid() {
        return tgid;
    }

    public void setTgid(String tgid) {
        this.tgid = tgid;
    }

    public String getReg_from() {
        return reg_from;
    }

    public void setReg_from(String reg_from) {
        this.reg_from = reg_from;
    }

    public String getPtb() {
        return ptb;
    }

    public void setPtb(String ptb) {
        this.ptb = ptb;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Joins all sixteen fields in declaration order, password and mobile included, each quoted; a
     * null field shows the same as the text null, e.g. a null uid gives uid='null'.
     */
    @Override
    public String toString() {
        return "UserInfoData{" +
                "regtime='" + regtime + '\'' +
                ", invite_id='" + invite_id + '\'' +
                ", lastloginip='" + lastloginip + '\'' +
                ", icon='" + icon + '\'' +
                ", mobile='" + mobile + '\'' +
                ", lastlogintime='" + lastlogintime + '\'' +
                ", regip='" + regip + '\'' +
                ", total_pay='" + total_pay + '\'' +
                ", uid='" + uid + '\'' +
                ", password='" + password + '\'' +
                ", integral='" + integral + '\'' +
                ", tgid='" + tgid + '\'' +
                ", reg_from='" + reg_from + '\'' +
                ", ptb='" + ptb + '\'' +
                ", status='" + status + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
