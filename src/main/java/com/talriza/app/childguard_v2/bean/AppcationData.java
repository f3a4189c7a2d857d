/*
 * Holds shared session state as plain mutable fields with getters and setters: a token, phone
 * numbers, ids, the LoginBean and UserInfo, a HashMap named Guanxi, a download flag and a
 * PreferenceStore. Nothing is computed or checked when a value is set, so each getter returns
 * whatever a caller last stored. Unset fields read as null, false or 0. The class does not
 * implement Serializable.
 */
package com.talriza.app.childguard_v2.bean;

import com.talriza.kit.utils.util.PreferenceStore;
import com.talriza.kit.utils.util.StringUtils;

import java.util.HashMap;

public class AppcationData {
    /**
     * Starts null and stays null until setGuanxi is called, so callers of getGuanxi must handle
     * null.
     */
    private HashMap<String, String> Guanxi = null;
    public HashMap<String, String> getGuanxi() {
        return Guanxi;
    }
    public void setGuanxi(HashMap<String, String> guanxi) {
        Guanxi = guanxi;
    }
    private String token;
    public String getToken() {
        StringUtils.isNullOrEmpty(token);
        // Returns the stored token unchanged, which is null if setToken was never called.
        return token ;
    }
    public void setToken(String token) {
        this.token = token;
    }
    /**
     * Null until setSpUtils supplies a store; nothing in this class creates one.
     */
    private PreferenceStore spUtils = null;
    /**
     * This is a public final instance field, so each instance carries its own copy of the key
     * "Cookies"; getSpCookieKey returns the same value.
     */
    public final String SP_COOKIE_KEY = "Cookies";
    public PreferenceStore getSpUtils() {
        return spUtils;
    }
    public void setSpUtils(PreferenceStore spUtils) {
        this.spUtils = spUtils;
    }
    public String getSpCookieKey() {
        return SP_COOKIE_KEY;
    }
    /**
     * False until setDownload_guanxi(true) is called.
     */
    private boolean isDownload_guanxi = false;
    public boolean isDownload_guanxi() {
        return isDownload_guanxi;
    }
    public void setDownload_guanxi(boolean isDownload_guanxi) {
        this.isDownload_guanxi = isDownload_guanxi;
    }
    private String userphone;
    public String getUserphone() {
        return userphone;
    }
    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }
    private LoginBean loginbean;
    public LoginBean getLoginbean() {
        return loginbean;
    }
    public void setLoginbean(LoginBean loginbean) {
        this.loginbean = loginbean;
    }
    private UserInfo user;
    public UserInfo getUser() {
        return user;
    }
    public void setUser(UserInfo user) {
        this.user = user;
    }
    private String huiyuanid;
    public String getHuiyuanid() {
        return huiyuanid;
    }
    public void setHuiyuanid(String huiyuanid) {
        this.huiyuanid = huiyuanid;
    }
    private String sex;
    public String getSex() {
        return sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
    private String guanliphone;
    public String getGuanliphone() {
        return guanliphone;
    }
    public void setGuanliphone(String guanliphone) {
        this.guanliphone = guanliphone;
    }
    private boolean isclick;

    public boolean isIsclick() {
        return isclick;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }
    /**
     * A plain int with default 0; no range is enforced.
     */
    private int cardtype;
    public int getCardtype() {
        return cardtype;
    }

    public void setCardtype(int cardtype) {
        this.cardtype = cardtype;
    }
    private int guanliyuan;

    public int getGuanliyuan() {
        return guanliyuan;
    }

    public void setGuanliyuan(int guanliyuan) {
        this.guanliyuan = guanliyuan;
    }
    private sercanshu canshu;
    public sercanshu getCanshu() {
        return canshu;
    }

    public void setCanshu(sercanshu canshu) {
        this.canshu = canshu;
    }
    private String huiyuanphone;

    public String getHuiyuanphone() {
        return huiyuanphone;
    }

    public void setHuiyuanphone(String huiyuanphone) {
        this.huiyuanphone = huiyuanphone;
    }
}
