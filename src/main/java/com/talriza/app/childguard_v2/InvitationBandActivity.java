/*
 * Invites another phone number to bind to the current member's device. The number is typed, or
 * picked from contacts, and the invite posts member id, token and phone to /childbd/yqbangding.
 * onCreate reads the member from appHolder, hands the contacts and invite buttons to listener
 * objects, and creates a ContactPicker that reports back through onContactPicked. Activity results
 * go to the picker through onActivityResult, which also records the request code in pickerResult.
 * onContactPicked writes a number into the field only after that has happened. sendInviteSms opens
 * the system SMS composer with a prefilled body.
 */
package com.talriza.app.childguard_v2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.bean.Member;
import com.talriza.childguard.R;
import com.talriza.kit.utils.contact.ContactInfo;
import com.talriza.kit.utils.contact.ContactPicker;

/**
 * 绑定—邀请绑定
 */
public class InvitationBandActivity extends BaseActivity implements ContactPicker.OnContactPickedListener {

    EditText phoneInput;
    Button inviteButton = null;
    Button contactsButton = null;
    Member member = null;
    int requestCode = 1000;
    ContactPicker contactPicker = null;
    /**
     * Stays -1 until onActivityResult first runs, and acts as a guard so that a contact callback
     * arriving before any activity result leaves the input alone.
     */
    int pickerResult = -1;
    String memberId;
    TitleBar2 titleBar;


    Response.ErrorListener errorListener = new InvitationErrorListener(this);

    Response.Listener<VWResponse> responseListener = new InvitationResponseListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_invitationband);
        titleBar = new TitleBar2(this);
        titleBar.setTitle(appHolder.getString(R.string.yaoqing));
        member = appHolder.getMember();
        phoneInput = (EditText) findViewById(R.id.etPhone);
        inviteButton = (Button) findViewById(R.id.btnInv);
        contactsButton = (Button) findViewById(R.id.btnContacts);
        // appHolder must already hold a member when this screen opens, because the result of
        // getMember is dereferenced here. Appending "" turns the numeric id into the String that
        // the request parameter needs.
        memberId = member.getUserhuiyuanid() + "";

        contactsButton.setOnClickListener(new InvitationTitleClickListener(this));
        inviteButton.setOnClickListener(new InvitationInviteClickListener(this));

        contactPicker = new ContactPicker(this);
        contactPicker.setListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is stored here, so after the first result of any kind the guard in
        // onContactPicked is passed.
        pickerResult = requestCode;
        contactPicker.onActivityResult(requestCode, resultCode, data,
                requestCode);
    }


    public String getInputPhone() {
        return phoneInput.getText().toString();
    }


    public void setPhone(String phone) {
        phoneInput.setText(phone);
    }


    void bindInvitation(String memberId, String code, String phone) {
        // Sends huiyuanid, token and shoujihao. The reply or error arrives at the listener fields
        // built with this activity.
        VWRequest request = new VWRequest();
        request.setRequestType(AppConfig.requestType);
        request.setFlag(0);
        request.setUrl(AppConfig.baseUrl + "/childbd/yqbangding");
        request.addParam("huiyuanid", memberId).addParam("token", appHolder.getToken()).addParam("shoujihao", phone);
        request.setVListener(responseListener);
        GsonRequest req = new GsonRequest(request, errorListener);
        requestQueue.enqueueRequest(req);
        requestQueue.startQueue();
    }

    void sendInviteSms(Context context, String phone, String message) {
        // ACTION_SENDTO with an smsto: URI opens an SMS app addressed to phone, and "sms_body"
        // prefills message. Nothing is sent until the user confirms in that app.
        Uri smsToUri = Uri.parse("smsto:" + phone);
        Intent intent = new Intent(
                android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", message);
        context.startActivity(intent);
    }

    @Override
    public void onContactPicked(ContactInfo info) {
        if (info != null) {
            if (pickerResult != -1) {
                String phone = info.getPhone();
                // Whitespace around the contact's number is trimmed before it is put into the
                // field.
                setPhone(phone.trim());
            }
        }
    }

}
