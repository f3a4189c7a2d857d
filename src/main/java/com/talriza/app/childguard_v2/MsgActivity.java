/*
 * Message list screen. onCreate shows the title bar progress, wires the list's item and
 * delete-button listeners and the type filter, then loads messages of type "0". loadMessages,
 * markRead and deleteMessage post to getlist, setread and setdel under /childmeg. They use flags
 * 0, 1 and 2, and all three share one response and error listener pair. loadMessages and
 * deleteMessage show a loading message first; markRead does not.
 */
package com.talriza.app.childguard_v2;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.talriza.app.childguard_v2.adapter.MessageAdapter;
import com.talriza.app.childguard_v2.base.AppConfig;
import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.app.childguard_v2.ui.DeleteListView;
import com.talriza.childguard.R;

/**
 * 短信
 */
public class MsgActivity extends BaseActivity {

    static MsgActivity instance;
    TextView newMsgView;
    RadioGroup filterGroup;
    DeleteListView msgList;
    MessageAdapter msgAdapter;
    /**
     * The starting filter type, sent as the type parameter of the first load.
     */
    String msgType = "0";
    TitleBar2 titleBar;


    Response.ErrorListener errorListener = new MsgErrorListener(this);
    Response.Listener<VWResponse> responseListener = new MsgResponseListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_msg);
        instance = this;
        titleBar = new TitleBar2(instance);
        titleBar.setTitle(appHolder.getString(R.string.message));
        titleBar.showProgress();
        newMsgView = (TextView) findViewById(R.id.tv_newMsg);
        filterGroup = (RadioGroup) findViewById(R.id.rg_msg);
        msgList = (DeleteListView) findViewById(R.id.list_msg);
        msgList.setOnItemClickListener(new MsgItemClickListener(this));
        msgList.setDelButtonClickListener(new MsgDeleteListener(this));
        bindFilterListener();
        loadMessages(msgType);
    }

    /**
     * 注册分组监听
     */
    private void bindFilterListener() {
        filterGroup.setOnCheckedChangeListener(new MsgTypeCheckListener(this));
    }

    /**
     * 短信列表
     */
    void loadMessages(String messageType) {
        // The loading text is shown before the request is built, so it stays visible for the whole
        // round trip.
        showLoading(appHolder.getString(R.string.txLoad));
        VWRequest request = new VWRequest();
        request.setRequestType(AppConfig.requestType);
        request.setFlag(0);
        String url = AppConfig.baseUrl + "/childmeg/getlist";
        request.setUrl(url);
        // messageType is sent unchanged as a string such as "0", together with the token.
        request.addParam("type", messageType).addParam("token", appHolder.getToken());
        request.setVListener(responseListener);
        GsonRequest req = new GsonRequest(request, errorListener);
        requestQueue.enqueueRequest(req);
        requestQueue.startQueue();
    }

    /**
     * 设置已读
     */
    final void markRead(String messagesid) {
        VWRequest request = new VWRequest();
        request.setRequestType(AppConfig.requestType);
        // Flag 1 tags the request as a read-marker call. No loading text is shown, so marking a
        // message read happens with no visible indicator.
        request.setFlag(1);
        String url = AppConfig.baseUrl + "/childmeg/setread";
        request.setUrl(url);
        request.addParam("messagesid", messagesid).addParam("token", appHolder.getToken());
        request.setVListener(responseListener);
        GsonRequest req = new GsonRequest(request, errorListener);
        requestQueue.enqueueRequest(req);
        requestQueue.startQueue();
    }

    /**
     * 删除短信
     */
    final void deleteMessage(String messagesid) {
        // Deleting shows its own txDele text, and the message id and token are the only parameters
        // sent.
        showLoading(appHolder.getString(R.string.txDele));
        VWRequest request = new VWRequest();
        request.setRequestType(AppConfig.requestType);
        request.setFlag(2);
        String url = AppConfig.baseUrl + "/childmeg/setdel";
        request.setUrl(url);
        request.addParam("messagesid", messagesid).addParam("token", appHolder.getToken());
        request.setVListener(responseListener);
        GsonRequest req = new GsonRequest(request, errorListener);
        requestQueue.enqueueRequest(req);
        requestQueue.startQueue();
    }

}
