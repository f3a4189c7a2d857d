/*
 * A Serializable record of one entry. The only constructor fills hwdongtaiid, image, riqi, address
 * and neirong, and every other field is filled through its setter. Fields not passed in start at
 * Java defaults: grouplord, huiyuanid and delstate read 0, and shijianchuo, lng and lat read null
 * until set.
 */
package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;

public class DynamicBean implements Serializable {
    private static final long serialVersionUID = -5357660311444594431L;
    private int hwdongtaiid;
    private String image;
    /**
     * The last parameter is spelled neirng, but its value is stored in neirong.
     */
    public DynamicBean(int hwdongtaiid,String image,String riqi,String address,String neirng){
        this.hwdongtaiid=hwdongtaiid;
        this.image=image;
        // riqi, address and neirong are declared further down. Java sets every field before the
        // constructor body runs, so their position in the file does not affect these assignments.
        this.riqi=riqi;
        this.address=address;
        this.neirong=neirng;
    }
    public int getHwdongtaiid() {
        return hwdongtaiid;
    }

    public void setHwdongtaiid(int hwdongtaiid) {
        this.hwdongtaiid = hwdongtaiid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    private String riqi;
    private int grouplord;
    private int huiyuanid;
    private String shijianchuo;
    private int delstate;

    public int getGrouplord() {
        return grouplord;
    }

    public void setGrouplord(int grouplord) {
        this.grouplord = grouplord;
    }

    public int getHuiyuanid() {
        return huiyuanid;
    }

    public void setHuiyuanid(int huiyuanid) {
        this.huiyuanid = huiyuanid;
    }

    public String getShijianchuo() {
        return shijianchuo;
    }

    public void setShijianchuo(String shijianchuo) {
        this.shijianchuo = shijianchuo;
    }

    public int getDelstate() {
        return delstate;
    }

    public void setDelstate(int delstate) {
        this.delstate = delstate;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * lng and lat are kept as strings, so callers must parse them before any numeric use.
     */
    private String lng;
    private String lat;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String address;

    public String getNeirong() {
        return neirong;
    }

    public void setNeirong(String neirong) {
        this.neirong = neirong;
    }

    private String neirong;
}
