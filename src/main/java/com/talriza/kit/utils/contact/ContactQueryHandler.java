/*
 * Receives the picker's asynchronous query result. It copies the first row's name and number into
 * the picker's shared ContactInfo and then notifies the picker's listener.
 */
package com.talriza.kit.utils.contact;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.talriza.kit.utils.util.Out;

/**
 * 异步查询，更新获取到的具体联系人信息
 */
class ContactQueryHandler extends AsyncQueryHandler {
    final ContactPicker picker;

    ContactQueryHandler(ContactPicker picker, ContentResolver cr) {
        super(cr);

        this.picker = picker;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor c) {

        // A null cursor and an empty one both take the else branch and are logged the same way.
        if (null != c && c.moveToFirst()) {

            // 获得联系人名字(display_name)
            String name = c.getString(0);
            // Written into the picker's single ContactInfo, replacing the values from any earlier
            // pick.
            picker.contact.setName(name);

            // 获得phone number(data1)
            String phoneNumber = c.getString(1);
            picker.contact.setPhone(phoneNumber);

            // 将获取到的联系人交给监听器
            if (picker.listener != null)
                picker.listener.onContactPicked(picker.contact);


            // The cursor is closed only after the listener has returned.
            c.close();
        } else {
            // In this case the listener is not called.
            Out.errorWithTag("SqlHelper", "cursor is null");
        }
        super.onQueryComplete(token, cookie, c);
    }
}
