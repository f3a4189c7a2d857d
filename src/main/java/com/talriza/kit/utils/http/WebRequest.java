/*
 * Mutable description of one HTTP call and its callback target: URL, request and URL type,
 * headers, parameters, cookies, charset, timeout, a caller flag, and the Context and
 * ResponseListener that RequestManager needs to register a callback. Charset and timeout defaults
 * are read from KitContext's config during field initialization. That config must already hold
 * both entries, and the timeout entry must parse as an integer, or construction throws
 * NumberFormatException.
 */
package com.talriza.kit.utils.http;

import android.content.Context;

import com.talriza.kit.KitConfig;
import com.talriza.kit.KitContext;
import com.talriza.kit.utils.util.Out;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WebRequest implements Serializable {

    /**
     * RequestTask picks the HttpUtils call from this value; image is sent like httpConnGet.
     */
    public enum RequestType {httpClientGet, httpClientPost, httpConnGet, httpConnPost, image}

    public enum UrlType {REST, PURL, URI}

    private static final long serialVersionUID = 5766561946295863662L;
    private Context context;
    private ResponseListener listener = null;
    /**
     * getCookies and setCookies only read or write the first element; the full list is exposed
     * through getCookiesList.
     */
    private List<String> cookiesList = new ArrayList<String>();

    private String url = "";
    private RequestType requestType = RequestType.httpClientGet;
    private UrlType urlType = UrlType.PURL;
    private HashMap<String, String> header = null;
    private String method = null;
    private HashMap<String, String> param = new HashMap<String, String>();
    private List<String> param_list = null;
    /**
     * RequestTask copies this into the result's error code; it is zero unless set.
     */
    private int flag = 0;
    private String charSet = KitContext.getInstance().config.get(KitConfig.CONFIG.CHARSET_URL).toString();
    private int timeOut = Integer.parseInt(KitContext.getInstance().config.get(KitConfig.CONFIG.HTTP_TIME_OUT).toString());

    public WebRequest() {

        header = new HashMap<String, String>();
        param = new HashMap<String, String>();
    }

    public String getUrl() {

        return url;
    }

    public void setUrl(String url) {

        this.url = url;
    }

    public RequestType getRequestType() {

        return requestType;
    }

    public void setRequestType(RequestType requestType) {

        this.requestType = requestType;
    }

    /**
     * 返回Cookie列表中的第一个Cookie，列表为空时返回空字符串
     */
    public String getCookies() {

        // A list of "a" and "b" yields "a"; an empty list yields an empty string.
        return cookiesList.size() > 0 ? cookiesList.get(0) : "";
    }

    /**
     * 将Cookie存入Cookie列表的第一个位置 <b>无法存多个Cookie</b>
     */
    public void setCookies(String cookieStr) {

        if (cookiesList == null) {
            cookiesList = new ArrayList<String>();
        }
        if (cookiesList.size() > 0) {
            // Only index 0 is overwritten; later entries put in through setCookiesList are kept.
            cookiesList.set(0, cookieStr);
        } else {
            cookiesList.add(cookieStr);
        }

    }

    public HashMap<String, String> getHeader() {

        return header;
    }

    public void setHeader(HashMap<String, String> header) {

        this.header = header;
    }

    /**
     * Replaces the whole header map with a new one-entry map, so calling it twice keeps only the
     * second pair.
     */
    public void setHeader(String key, String value) {

        HashMap<String, String> header = new HashMap<String, String>();
        header.put(key, value);

        setHeader(header);
    }

    public UrlType getUrlType() {

        return urlType;
    }

    public void setUrlType(UrlType urlType) {

        this.urlType = urlType;
    }

    public String getMethod() {

        return method;
    }

    public void setMethod(String method) {

        this.method = method;
    }

    public List<String> getParam_list() {

        return param_list;
    }

    public void setParam_list(List<String> param_list) {

        this.param_list = param_list;
    }

    public Context getContext() {

        return context;
    }

    public void setContext(Context context) {

        this.context = context;
    }

    public ResponseListener getListener() {

        return listener;
    }

    public void setListener(ResponseListener listener) {

        this.listener = listener;
    }

    public HashMap<String, String> getParam() {

        return param;
    }

    public void setParam(HashMap<String, String> param) {

        this.param = param;
    }

    /**
     * Null values are not stored, only logged. Returning this lets calls chain, as in
     * addParam("a", "1").addParam("b", "2").
     */
    public WebRequest addParam(String key, String value) {

        if (value != null) {
            param.put(key, value);
        } else {
            // The key is used as the log tag.
            Out.errorWithTag(key, "value is null");
        }
        return this;
    }

    public int getFlag() {

        return flag;
    }

    public void setFlag(int flag) {

        this.flag = flag;
    }

    public String getCharSet() {

        return charSet;
    }

    public void setCharSet(String charSet) {

        this.charSet = charSet;
    }

    public int getTimeOut() {

        return timeOut;
    }

    public void setTimeOut(int timeOut) {

        this.timeOut = timeOut;
    }

    public List<String> getCookiesList() {

        return cookiesList;
    }

    /**
     * The argument must not be null, because its size is read before it is assigned.
     */
    public void setCookiesList(List<String> cookiesList) {

        // only the number of cookies is logged, never their values
        Out.error("->" + cookiesList.size());
        this.cookiesList = cookiesList;
    }

}
