/*
 * Turns a contact-picker activity result into a ContactInfo. onActivityResult starts an
 * asynchronous query on the returned URI, and ContactQueryHandler fills the shared contact field
 * and passes it to the listener.
 */
package com.talriza.kit.utils.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talriza.kit.utils.util.Out;

/**
 * 联系人选择器
 *
 */
public class ContactPicker {

	/**
	 * 构造函数.
	 */
	public ContactPicker(Context ctx) {

		this.context=ctx;

	}
	
	/**上下文对象*/
	Context context=null;
	
	public interface OnContactPickedListener{
		/**
		 * 联系人选择事件回调
		 * @param info
		 */
		public abstract void onContactPicked(ContactInfo info);
	}
	
	/**监听*/
	OnContactPickedListener listener=null;
	
	/**
	 * theRequestCode must be the code the caller passed to startActivityForResult; any other code
	 * or a non-OK result is ignored. The same ContactInfo object is filled on every pick, so a
	 * listener that keeps it will see later picks change it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data,int theRequestCode) {

		// 注意此处requestCode和程序调用startactivityforresult时传递的参数相对应
		if (requestCode == theRequestCode)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Uri contactData = data.getData();// 获得返回得到的数据内容
				Out.debugWithTag("Uri", "" + contactData);

				// The query runs off the calling thread, and its result comes back to the thread
				// that created this handler.
				ContactQueryHandler asyncQuery = new ContactQueryHandler(this, context.getContentResolver());
				asyncQuery.startQuery(0, null, contactData, ContactColumns.PROJECTION, null, null, null);
			}
		}
	}

	/*设置监听器*/
	public void setListener(OnContactPickedListener listener) {
		this.listener = listener;
	}
	
	/*当前获取到的联系人*/
	ContactInfo contact=new ContactInfo();
	
}
