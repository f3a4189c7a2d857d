/*
 * Robolectric tests that drive kit networking and date code directly rather than through any
 * screen. Each test starts from Screen.reset(), and several send real HTTP either to the stub
 * server or to a local JDK HttpServer that records what arrives. Some checks read private state by
 * reflection, such as the request manager's listener map and a result's cookie list, because those
 * classes expose no getter for it.
 */
package com.talriza.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.SparseArray;

import com.android.volley.Response;
import com.android.volley.talriza.GsonRequest;
import com.android.volley.talriza.TalrizaVolley;
import com.android.volley.talriza.VWRequest;
import com.android.volley.talriza.VWResponse;
import com.sun.net.httpserver.HttpServer;
import com.talriza.kit.utils.file.FileDownloader;
import com.talriza.kit.utils.file.FileRequest;
import com.talriza.kit.utils.http.HttpResult;
import com.talriza.kit.utils.http.HttpUtils;
import com.talriza.kit.utils.http.RequestManager;
import com.talriza.kit.utils.http.WebRequest;
import com.talriza.kit.utils.util.DateUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.Screen;

/** Kit pieces that no screen reaches (the app's requests are all Volley POSTs). */
@RunWith(RobolectricTestRunner.class)
public class KitTest {
	@Before
	public void freshServer() {
		// Each test then starts with the stub server's data reset and the process-wide singletons
		// that Screen.reset names cleared, so no state or pending request carries over from an
		// earlier test.
		Screen.reset();
	}

	/**
	 * getDeclaredField searches only the object's own class, so a field declared in a superclass
	 * throws NoSuchFieldException here.
	 */
	private static Object field(Object of, String name) throws Exception {
		Field f = of.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(of);
	}

	/** A server that answers each request with two cookies and keeps the Cookie headers and body it got. */
	private static HttpServer echo(List<String> got) throws Exception {
		// Port 0 lets the system pick a free port, and callers read it back from
		// getAddress().getPort().
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/", ex -> {
			// Each entry is the Cookie header list's toString, a space, then the body. A request
			// without a Cookie header records "null", which is why formBodiesAreUrlEncoded expects
			// a body prefixed by "null ".
			got.add(ex.getRequestHeaders().get("Cookie") + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			ex.getResponseHeaders().add("Set-Cookie", "a=1");
			ex.getResponseHeaders().add("Set-Cookie", "b=2");
			// A length of -1 sends the headers with no response body.
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		s.start();
		return s;
	}

	@Test
	public void getRequestCarriesItsParametersInTheUrl() {
		VWRequest r = new VWRequest();
		r.setUrl("http://127.0.0.1/childuser/login");
		r.addParam("phone", "13800000000");
		// The GET request with one parameter must carry it as a query string, giving
		// "...login?phone=13800000000".
		assertEquals("http://127.0.0.1/childuser/login?phone=13800000000", new GsonRequest(r, null).getUrl());
	}

	/** 17:00 UTC on 2 January 1970 is 01:00 on the 3rd in China. */
	@Test
	public void nowIsChinaTime() {
		// 24 + 17 hours after the epoch is 1970-01-02 17:00 UTC, and adding 8 hours gives 01:00 on
		// the 3rd. The assertion therefore holds only if DateUtils formats in UTC+8 whatever the
		// JVM's default zone is.
		SystemClock.setCurrentTimeMillis(TimeUnit.HOURS.toMillis(24 + 17));
		assertEquals("1970-01-03 01:00:00", DateUtils.getNowDateTime());
	}

	/** A picture the server does not hold. */
	@Test
	public void failedDownloadLeavesNoFile() {
		FileRequest r = new FileRequest(RuntimeEnvironment.getApplication());
		r.setUrl(Screen.server().baseUrl() + "/images/none.png");
		File f = FileDownloader.downloadGet(r);
		// The downloader must still return a File on failure, because a null return makes this
		// line throw rather than fail.
		assertFalse(f.exists());
	}

	@Test
	public void answeredRequestLeavesNoListenerBehind() throws Exception {
		WebRequest r = new WebRequest();
		r.setContext(RuntimeEnvironment.getApplication());
		r.setUrl(Screen.server().baseUrl() + "/childuser/getguanxi");
		CountDownLatch answered = new CountDownLatch(1);
		r.setListener(result -> answered.countDown());
		RequestManager.getInstance().send(r);
		assertTrue(answered.await(5, TimeUnit.SECONDS));
		// The listeners map is keyed by the request's hashCode, so a null entry means it was
		// removed once the answer arrived.
		assertNull(((SparseArray<?>) field(RequestManager.getInstance(), "listeners")).get(r.hashCode()));
	}

	@Test
	public void cancellingAFlagLetsItsNextRequestRun() {
		TalrizaVolley volley = new TalrizaVolley(RuntimeEnvironment.getApplication());
		volley.add(flagged(null));
		// This cancels the first request by its flag, 7. The second request carries the same flag
		// and must still be answered. waitFor runs the main looper so the answer can be delivered.
		volley.cancelAll(7);
		AtomicBoolean answered = new AtomicBoolean();
		volley.add(flagged(response -> answered.set(true)));
		assertTrue(Screen.waitFor(answered::get, 5000));
	}

	private static GsonRequest flagged(Response.Listener<VWResponse> listener) {
		VWRequest r = new VWRequest();
		r.setUrl(Screen.server().baseUrl() + "/childuser/getguanxi");
		r.setFlag(7);
		if (listener != null)
			r.setVListener(listener);
		// The error listener ignores errors, so a failed request shows up only as the waitFor
		// timeout.
		return new GsonRequest(r, error -> {});
	}

	/** Every cookie goes out and every cookie set comes back, by connection. */
	@Test
	public void connectionRequestsKeepEveryCookie() throws Exception {
		List<String> got = new ArrayList<String>();
		HttpServer server = echo(got);
		try {
			for (WebRequest.RequestType type : new WebRequest.RequestType[] { WebRequest.RequestType.httpConnGet,
					WebRequest.RequestType.httpConnPost }) {
				WebRequest r = new WebRequest();
				r.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
				r.setCookiesList(new ArrayList<String>(Arrays.asList("s=1", "t=2")));
				HttpResult result = type == WebRequest.RequestType.httpConnGet ? HttpUtils.sendGetByConnection(r)
						: HttpUtils.sendPostByConnection(r);
				// The Cookie header must be present, since the entry starts with "[", and must
				// hold s=1 before t=2. The regex allows any separator between them.
				assertTrue(type + " sent " + got, got.get(got.size() - 1).matches("\\[.*s=1.*t=2\\] .*"));
				// Both Set-Cookie headers must be kept and joined as one "a=1;b=2" element.
				assertEquals(type.toString(), "[a=1;b=2]", field(result, "cookies").toString());
			}
		} finally {
			// Stopping the server in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	/** A form value with a space, an ampersand and Chinese text. */
	@Test
	public void formBodiesAreUrlEncoded() throws Exception {
		List<String> got = new ArrayList<String>();
		HttpServer server = echo(got);
		try {
			WebRequest r = new WebRequest();
			r.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
			r.addParam("name", "a b&c 小明");
			HttpUtils.sendPostByConnection(r);
			FileRequest f = new FileRequest(RuntimeEnvironment.getApplication());
			f.setUrl(r.getUrl());
			f.addParam("name", "a b&c 小明");
			FileDownloader.downloadPost(f);
			// Both senders must produce the same body. Spaces become "+", "&" becomes %26 and the
			// Chinese text becomes its UTF-8 bytes percent-encoded. The leading "null" is the
			// Cookie header that neither request sends.
			String body = "null name=a+b%26c+%E5%B0%8F%E6%98%8E";
			assertEquals(Arrays.asList(body, body), got);
		} finally {
			server.stop(0);
		}
	}
}
