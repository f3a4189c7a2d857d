/*
 * A Serializable pair of a name and a telephone, with no checks on either value; both fields start
 * as empty strings rather than null, so each getter returns "" until a value is set.
 */
package com.talriza.app.childguard_v2.bean;

import java.io.Serializable;

public class AllowCall implements Serializable {
    private static final long serialVersionUID = 4310970105145877118L;
    private String Name="";
    private String Telephone="";

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }
}
