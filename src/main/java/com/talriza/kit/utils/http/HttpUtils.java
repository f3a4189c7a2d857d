/*
 * Sends HTTP GET and POST requests described by a WebRequest, either through Apache HttpClient
 * (sendGet, sendPost) or through HttpURLConnection (the ByConnection variants), and packs the
 * reply into an HttpResult. Each sender builds the target URL, copies the request's custom headers
 * and cookies onto the request, executes it, then collects the response headers, joins the
 * Set-Cookie values into one cookie entry, records the status, and reads the body only on a 200
 * reply, using the configured response charset. Any exception is caught and reported as status -1
 * with the exception message. Every method is static and no state is kept between calls.
 */
package com.talriza.kit.utils.http;

import android.text.TextUtils;

import com.talriza.kit.KitConfig;
import com.talriza.kit.KitContext;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import com.talriza.kit.utils.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
	public static boolean hasQuery(String url) {
		// Matches a '?' anywhere in the string, so an existing query string makes buildParamUrl
		// join with '&' instead.
		return url.contains("?");
	}

	/**
	 * buildUrl. 将Param参数拼接到Url后面，编码失败时使用原值
	 * 
	 * @param webRequest
	 * @return
	 */
	public static String buildParamUrl(WebRequest webRequest) {
		String _rUrl = webRequest.getUrl();
		//解析Param参数
		String _rParam = "";
		// Keys are appended as they are, only values are encoded, in the map's iteration order.
		Set<String> _key = webRequest.getParam().keySet();
		for (String key : _key) {
			String value = webRequest.getParam().get(key);
			String _value = value;
			value = StringUtils.urlEncode(_value);
			if (!StringUtils.notEmpty(value)) {
				value = _value;
			}
			_rParam += key + "=" + value + "&";
		}
		if (StringUtils.notEmpty(_rParam)) {
			int len = _rParam.length();
			if (len > 0) {
				_rParam = _rParam.substring(0, len - 1);
			}
			if (hasQuery(_rUrl)) {
				_rUrl = _rUrl + "&" + _rParam;
			} else {
				_rUrl += "?" + _rParam;
			}
		}
		return _rUrl;

	}

	/**
	 * buildRestUrl. 例如 RestUrl =
	 * http://192.168.2.2:9090/Demo/resource Method = addData Param_List =
	 * {姓名,年龄,身高}
	 * 
	 * @param webRequest
	 * @return RestResultful风格的Url http://192.168.2.2:9090/Demo/resource/addData
	 *         /姓名/年龄/身高
	 */
	public static String buildRestUrl(WebRequest webRequest) {
		String _rUrl = webRequest.getUrl();
		String _rMethod = webRequest.getMethod();
		List<String> _rPList = webRequest.getParam_list();

		if (!TextUtils.isEmpty(_rMethod)) {
			String _rMethodEncode = StringUtils.encodeUri(_rMethod);
			_rUrl += "/" + _rMethodEncode;
		}

		if (_rPList != null && _rPList.size() > 0) {
			for (String key : _rPList) {
				String _value = key;
				// 限制，不能包含特殊字符 / \ ? .等
				key = StringUtils.encodeUri(_value);
				// An empty encoding result falls back to the raw element, so the segment is never
				// dropped.
				if (!StringUtils.notEmpty(key)) {
					key = _value;
				}
				_rUrl += "/" + key;
			}
		}
		Out.debugWithTag("httpUtils", "url="+_rUrl);

		return _rUrl;
	}

	public static HttpResult sendGet(WebRequest webRequest) {
		// Url 是Get参数和Rest资源参数,对于Post请求，这是RestUrl
		HttpResult httpResult = new HttpResult();
		String _rUrl = "";

		// For a url type that is neither PURL nor REST the url stays empty.
		if (webRequest.getUrlType() == WebRequest.UrlType.PURL) {
			_rUrl = buildParamUrl(webRequest);
		} else if (webRequest.getUrlType() == WebRequest.UrlType.REST) {
			_rUrl = buildRestUrl(webRequest);
		}

		Out.info("httpClient Get to " + _rUrl);

		HttpGet httpGet = new HttpGet(_rUrl);

		//add custom header
		Set<String> _headerSet = webRequest.getHeader().keySet();
		for(String h_Key: _headerSet){
			httpGet.addHeader(""+h_Key, ""+webRequest.getHeader().get(h_Key));
		}
		String cookiesValue = webRequest.getCookies();
		if (StringUtils.notEmpty(cookiesValue)) {
			Out.info("Cookies:" + cookiesValue);
			httpGet.addHeader("Cookie", cookiesValue);
			// With more than one list entry, each entry is sent as its own Cookie header in
			// addition to the combined value, so two entries give three Cookie headers.
			if(webRequest.getCookiesList().size()>1){
				for(String cookie : webRequest.getCookiesList()){
					httpGet.addHeader("Cookie", cookie);
				}
			}
		}
		
		for(Header h:httpGet.getAllHeaders()){
			Out.infoWithTag("request Header", "name:"+h.getName()+"value:"+h.getValue());
		}
		try {
			HttpClient httpClient = createHttpClient(webRequest);
			HttpResponse response = null;

			response = httpClient.execute(httpGet);

			HashMap<String, String> hashHeaders = new HashMap<String, String>();
			Header hs[] = response.getAllHeaders();
			String _cookies = "";
			// The map keeps only the last value of a repeated header name, so Set-Cookie values
			// are collected separately here; only the exact spellings "set-cookie" and
			// "Set-Cookie" are matched. Example: "a=1; Path=/" and "b=2" become "a=1; Path=/;b=2"
			// after the trailing ';' is cut.
			for (Header header : hs) {
				String key = header.getName();
				String value = header.getValue();
				hashHeaders.put(key, value);
				if ("set-cookie".equals(key)) {
					_cookies += header.getValue() + ";";
				} else if ("Set-Cookie".equals(key)) {
					_cookies += header.getValue() + ";";
				}
			}

			Out.info("Header:" + hashHeaders.toString());

			if (StringUtils.notEmpty(_cookies)) {
				httpResult
						.addCookie(_cookies.substring(0, _cookies.length() - 1));
			}
			httpResult.setHeaders(hashHeaders);
			int _Status = response.getStatusLine().getStatusCode();
			httpResult.setStatusCode(_Status);
			Out.info("get status :" + _Status);
			// Only a 200 reply has its entity read; any other status leaves an empty body with
			// that status.
			if (_Status == HttpStatus.SC_OK) {
				httpResult
						.setBody(EntityUtils
								.toString(
										response.getEntity(),
										KitContext.getInstance().settings
												.getString(
														KitConfig.CONFIG.CHARSET_RESPONSE)
												.toString()));
			} else {
				httpResult.setBody("");
				httpResult.setStatusCode(_Status);
			}
		} catch (Exception e) {
			httpResult.setStatusCode(-1);
			httpResult.setErrorMessage(e.getMessage());
			e.printStackTrace();
		}
		return httpResult;
	}

	/**
	 * 使用HttpClient发送Post请求
	 * 
	 * @param webRequest
	 * @return
	 */
	public static HttpResult sendPost(WebRequest webRequest) {
		// Unlike sendGet, params always travel as a form-encoded body; the url is rebuilt only for
		// REST, otherwise used as given.
		HttpResult httpResult = new HttpResult();
		String _rUrl = webRequest.getUrl();
		if (webRequest.getUrlType() == WebRequest.UrlType.REST) {
			_rUrl = buildRestUrl(webRequest);
		}
		Out.info("httpClient post to " + _rUrl);
		HttpPost httpPost = new HttpPost(_rUrl);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		Set<String> _headerSet = webRequest.getParam().keySet();
		for (String h_Key : _headerSet) {
			nameValuePairs.add(new BasicNameValuePair("" + h_Key, ""
					+ webRequest.getParam().get(h_Key)));
		}
		Out.info("Params:" + nameValuePairs);

		Set<String> _httpHeader = webRequest.getHeader().keySet();

		for (String t_Key : _httpHeader) {
			httpPost.addHeader("" + t_Key,
					"" + webRequest.getHeader().get(t_Key));
		}
		for(Header h:httpPost.getAllHeaders()){
			Out.debug("[]"+h.getName()+"="+h.getValue());
		}

		String cookiesValue = webRequest.getCookies();
		if (StringUtils.notEmpty(cookiesValue)) {
			Out.info("Cookies:" + cookiesValue);
			// With more than one list entry only the entries are sent, each as its own Cookie
			// header; otherwise the combined value is sent once.
			if(webRequest.getCookiesList().size()>1){
				for(String cookie: webRequest.getCookiesList()){
					httpPost.addHeader("Cookie", cookie);
				}
			}else{
				httpPost.addHeader("Cookie", cookiesValue);
			}
			for(Header header:httpPost.getAllHeaders()){
				Out.error("==>"+header.getName()+header.getValue());
				Out.error("==>"+header.getElements());
			}
			
		}
		for (Header h : httpPost.getAllHeaders()) {
			Out.infoWithTag("request Header", "name:" + h.getName() + "  value:" + h.getValue());
		}

		try {
			// Inside the try so that an unsupported request charset ends as status -1 rather than
			// escaping the method.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					webRequest.getCharSet()));
			HttpClient httpClient = createHttpClient(webRequest);

			HttpResponse response = null;
			response = httpClient.execute(httpPost);


			HashMap<String, String> hashHeaders = new HashMap<String, String>();
			Header hs[] = response.getAllHeaders();
			String _cookies = "";
			for (Header header : hs) {
				String key = header.getName();
				String value = header.getValue();
				hashHeaders.put(key, value);
				if ("set-cookie".equals(key)) {
					_cookies += header.getValue() + ";";
				} else if ("Set-Cookie".equals(key)) {
					_cookies += header.getValue() + ";";
				}
			}
			Out.info("Header:" + hashHeaders.toString());
			if (StringUtils.notEmpty(_cookies)) {
				httpResult.addCookie(_cookies.substring(0, _cookies.length() - 1));
			}
			httpResult.setHeaders(hashHeaders);
			int _Status = response.getStatusLine().getStatusCode();
			httpResult.setStatusCode(_Status);
			Out.info("post status :" + _Status);
			if (_Status == HttpStatus.SC_OK) {
				httpResult
						.setBody(EntityUtils
								.toString(
										response.getEntity(),
										KitContext.getInstance().settings
												.getString(
														KitConfig.CONFIG.CHARSET_RESPONSE)
												.toString()));

				// The finally block still logs the body before either of these returns completes.
				return httpResult;
			} else {
				httpResult.setBody("");
				httpResult.setStatusCode(_Status);
				return httpResult;
			}
		} catch (Exception e) {
			httpResult.setStatusCode(-1);
			httpResult.setErrorMessage(e.getMessage());
			e.printStackTrace();
		} finally {
			Out.info("return html:" + httpResult.getBody());
		}
		return httpResult;
	}
	
	public static HttpResult sendGetByConnection(WebRequest webRequest) {
		HttpResult httpResult = new HttpResult();
		
		try {
			
			//Url 是Get参数和Rest资源参数,对于Post请求，这是RestUrl
			String _rUrl = "";
			if (webRequest.getUrlType() == WebRequest.UrlType.PURL) {
				_rUrl = buildParamUrl(webRequest);
			} else if (webRequest.getUrlType() == WebRequest.UrlType.REST) {
				_rUrl = buildRestUrl(webRequest);
			}
			
			Out.info("httpClient Get to " + _rUrl);
			
			
			//connect
			URL url = new URL(_rUrl);
			HttpURLConnection mHttpURLConnection = (HttpURLConnection)url.openConnection();
			// Request method, headers, cookies and timeout must all be set before getInputStream
			// below, which opens the connection; setting request properties after that throws.
			mHttpURLConnection.setRequestMethod("GET");
			//set Header
			Set<String> _headerSet = webRequest.getHeader().keySet();
			for(String h_Key: _headerSet){
				mHttpURLConnection.setRequestProperty(h_Key, webRequest.getHeader().get(h_Key));
			}
			//set Cookies
			if(StringUtils.notEmpty(webRequest.getCookies())){
				mHttpURLConnection.setRequestProperty("Cookie", webRequest.getCookies());
				if(webRequest.getCookiesList().size()>1){
					for(String cookie : webRequest.getCookiesList()){
						// addRequestProperty keeps the earlier values, so every list entry is sent.
						mHttpURLConnection.addRequestProperty("Cookie", cookie);
					}
				}
			}
			
			//connect
			mHttpURLConnection.setConnectTimeout(webRequest.getTimeOut());
			//接收输入流
			mHttpURLConnection.setDoInput(true);
			mHttpURLConnection.setUseCaches(false);
			// HttpURLConnection throws an IOException here for a status of 400 or above, so such
			// replies end in the catch with status -1 rather than in the non-200 branch.
			InputStream inputStream = mHttpURLConnection.getInputStream();
			//受到状态信息
			int statusCode = mHttpURLConnection.getResponseCode();
			httpResult.setStatusCode(statusCode);
			//处理Cookies
			String _cookie = readCookies(mHttpURLConnection);
			if(StringUtils.notEmpty(_cookie)){
				httpResult.addCookie(_cookie);
			}
			
			//处理Header
			HashMap<String, String> _headers = new HashMap<String, String>();
			for(String hKey : mHttpURLConnection.getHeaderFields().keySet()){
				_headers.put(hKey, StringUtils.joinWithSemicolon(mHttpURLConnection.getHeaderFields().get(hKey)));
			}
			httpResult.setHeaders(_headers);
			
			//set response
			if(statusCode==HttpStatus.SC_OK){
				// Image requests keep the raw bytes in imageData, set the body to the marker
				// "image", and return early.
				if(webRequest.getRequestType() == WebRequest.RequestType.image){
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int len = 0;
					InputStream is = mHttpURLConnection.getInputStream();
					while((len=is.read(buffer))!=-1){
						baos.write(buffer, 0, len);
					}
					httpResult.setImageData(baos.toByteArray());
					httpResult.setBody("image");
	                mHttpURLConnection.disconnect();
	                return httpResult;
				}
				BufferedReader br = new BufferedReader(new InputStreamReader(
						inputStream, KitContext.getInstance().settings
								.getString(KitConfig.CONFIG.CHARSET_RESPONSE).toString()));
				StringBuffer sb = new StringBuffer();
				String line = null;
				// readLine strips line terminators, so a reply of "a\nb" is stored as "ab".
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				if (sb != null) {
					httpResult.setBody(sb.toString());
				}
			}else{
				httpResult.setStatusCode(statusCode);
				httpResult.setBody("");
			}
			mHttpURLConnection.disconnect();
			
		} catch (Exception e) {
			httpResult.setStatusCode(-1);
			httpResult.setErrorMessage(e.getMessage());
		}
		return httpResult;
	}
	
	public static HttpResult sendPostByConnection(WebRequest webRequest) {
		HttpResult httpResult = new HttpResult();
		
		try {
			URL url = new URL(webRequest.getUrl());
			HttpURLConnection mHttpURLConnection = (HttpURLConnection)url.openConnection();
			mHttpURLConnection.setRequestMethod("POST");
			//set Header
			mHttpURLConnection.setRequestProperty("accept", "*/*");
			mHttpURLConnection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			mHttpURLConnection.setRequestProperty(
					"User-Agent",
					"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; .NET4.0C; Tablet PC 2.0)");
			Set<String> _headerSet = webRequest.getHeader().keySet();
			for (String h_Key : _headerSet) {
				mHttpURLConnection.setRequestProperty(h_Key, webRequest
						.getHeader().get(h_Key));
			}
			Out.info("Header is Reday!");
			//set cookies
			String cookiesValue = "" + webRequest.getCookies();
			if (StringUtils.notEmpty(cookiesValue)) {
				Out.info("send cookies value is:" + cookiesValue);
				mHttpURLConnection.setRequestProperty("Cookie", cookiesValue);
				if(webRequest.getCookiesList().size()>1){
					for(String cookie : webRequest.getCookiesList()){
						mHttpURLConnection.addRequestProperty("Cookie", cookie);
					}
				}
			}
			//connect
			mHttpURLConnection.setDoOutput(true);
			mHttpURLConnection.setDoInput(true);
			mHttpURLConnection.setUseCaches(true);
			mHttpURLConnection.setConnectTimeout(webRequest.getTimeOut());
			// Names and values are URL-encoded in the request's charset, as UrlEncodedFormEntity does in
			// sendPost. For example, {a:1, b:"x y"} gives "a=1&b=x+y".
			String _param = "";
			Set<String> _key = webRequest.getParam().keySet();
			for (String key : _key) {
				_param += StringUtils.urlEncodeWith(key, webRequest.getCharSet()) + "="
						+ StringUtils.urlEncodeWith(webRequest.getParam().get(key), webRequest.getCharSet())
						+ "&";
			}

			int len = _param.length();
			if (len > 0) {
				// Removes the trailing '&' left by the loop; with no params the body is empty.
				_param = _param.substring(0, len - 1);	
			}
			
			mHttpURLConnection.connect();
			Out.info("-------HTTPURLCONNECTION OPEN BRGIN--------");
			PrintWriter out = new PrintWriter(mHttpURLConnection.getOutputStream());
			out.print(_param);
			out.flush();
			out.close();
			
			// Reading the header fields waits for the server's reply, so this must come after the
			// body has been written and closed.
			String _cookies = readCookies(mHttpURLConnection);
			if(StringUtils.notEmpty(_cookies)){
				httpResult.addCookie(_cookies);
			}
			HashMap<String, String> hashHeaders = new HashMap<String, String>();
			for(String hKey : mHttpURLConnection.getHeaderFields().keySet()){		
				hashHeaders.put(hKey, StringUtils.joinWithSemicolon(mHttpURLConnection.getHeaderFields().get(hKey)));
			}
			httpResult.setHeaders(hashHeaders);
			//set status code
			int statusCode = mHttpURLConnection.getResponseCode();
			httpResult.setStatusCode(statusCode);
			
			//set response
			if (statusCode == HttpStatus.SC_OK) {
				
				 InputStream inputStream= mHttpURLConnection.getInputStream();
				 BufferedReader br = new BufferedReader(new InputStreamReader(
							inputStream, KitContext.getInstance().settings
									.getString(KitConfig.CONFIG.CHARSET_RESPONSE)
									.toString()));
				 StringBuffer sb = new StringBuffer();
				 String line = null;
				 while ((line = br.readLine()) != null) {
					sb.append(line);
				 }
				 if (sb != null) {
					httpResult.setBody(sb.toString());
				 }
			} else {
				httpResult.setStatusCode(statusCode);
				httpResult.setBody("");
			}
			Out.info("-------HTTPURLCONNECTION END--------");
			
			mHttpURLConnection.disconnect();
		} catch (Exception e) {
			// Returns early, so the closing log line runs only on success.
			httpResult.setStatusCode(-1);
			httpResult.setErrorMessage(e.getMessage());
			httpResult.setBody("");
			return httpResult;
		}
		
		Out.info("HttpURLConnection Post end!");
	
		
		return httpResult;
	}
	
	
		
	/**
	 * Every Set-Cookie header of the reply, in any case, joined with ';' as sendGet and sendPost do.
	 * Headers are read from 0 to the first missing value: some platforms put the status line, with
	 * no key, at 0, and others the first header.
	 */
	private static String readCookies(HttpURLConnection connection) {
		String cookies = "";
		for (int i = 0; connection.getHeaderField(i) != null; i++) {
			// The status line's key is null, and equalsIgnoreCase returns false for null, so it is
			// skipped without a separate check.
			if ("set-cookie".equalsIgnoreCase(connection.getHeaderFieldKey(i))) {
				cookies += (cookies.length() > 0 ? ";" : "") + connection.getHeaderField(i);
			}
		}
		return cookies;
	}

	private static HttpClient createHttpClient(WebRequest webRequest) {
		// The request's timeout is used for both connecting and waiting on socket reads, in
		// milliseconds. A new client is made per call, so no cookies or connections carry over
		// between requests; cookies move only through WebRequest and HttpResult.
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params,
				webRequest.getTimeOut());
		HttpConnectionParams.setSoTimeout(params, webRequest.getTimeOut());
		HttpClient httpClient = new DefaultHttpClient(params);
		Out.infoWithTag("httpClient Time out",
				webRequest.getTimeOut() + "");
		return httpClient;
	}

}
