/*
 * Lists the contact columns the picker's query asks for; ContactQueryHandler reads them by
 * position, index 0 as the name and index 1 as the phone number, so the order must stay.
 */
package com.talriza.kit.utils.contact;

import android.annotation.SuppressLint;

@SuppressLint("HandlerLeak")
public class ContactColumns {
    /**
     * 查询联系人时使用的列：姓名、号码、头像ID、联系人ID
     */
    public static final String[] PROJECTION = new String[] {

            "display_name", "data1",
            "photo_id",
            "contact_id" };
}
