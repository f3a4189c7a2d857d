/*
 * Queues a Volley string request for a URL, and routes its result to two listener fields that
 * every request sent by this instance shares.
 */
package com.talriza.app.childguard_v2.base.net;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class ANetUtils {
	Response.Listener<String> listener = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			
		}
	};
	Response.ErrorListener errorListener=new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};
	public void test(RequestQueue queue,String url) {
		// This constructor form takes no method argument and sends a GET.
		StringRequest stringRequest=new StringRequest(url, listener, errorListener);
		queue.add(stringRequest);
	}
}
