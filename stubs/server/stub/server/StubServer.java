package stub.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the app's servers on one local port: the API (childuser/…, childbd/…, childcanshu/…,
 * childmap/…, childset/…, childmeg/…, childorders/…, childdt/…), the image and upgrade files it holds
 * (stubs/server/images/, stubs/server/files/; the version reply points at {@link #fileUrl}, a second port), and the
 * watch-command service (a POST of the form field "json" to "/" or "/cmd"). Requests are form POSTs;
 * replies are the app's NetBean envelope {"ok","info","data","datas"} as application/json;charset=UTF-8.
 * State is seeded from the classpath
 * resource /data.json (stubs/server/data.json) and kept in memory ({@link Store}).
 */
public class StubServer {
	/** The app's text of R.string.overId: the reply to a token the server does not know. */
	public static final String OVER_ID = "登录已过期，请重新登录";

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
			.addSerializationExclusionStrategy(new ExclusionStrategy() {
				public boolean shouldSkipField(FieldAttributes f) {
					return f.getAnnotation(Store.Internal.class) != null;
				}

				public boolean shouldSkipClass(Class<?> c) {
					return false;
				}
			}).create();

	/** One API path: returns a {@link Reply}, or a JsonElement sent as it is. */
	interface Handler {
		Object handle(Req r) throws Exception;
	}

	/** Thrown by a handler to answer ok:false with this info. */
	static class Fail extends RuntimeException {
		Fail(String info) {
			super(info);
		}
	}

	/** The NetBean envelope. */
	static class Reply {
		boolean ok;
		String info;
		Object data;
		Collection<?> datas;

		static Reply ok(String info) {
			Reply r = new Reply();
			r.ok = true;
			r.info = info;
			return r;
		}

		static Reply fail(String info) {
			Reply r = ok(info);
			r.ok = false;
			return r;
		}

		Reply data(Object data) {
			this.data = data;
			return this;
		}

		Reply datas(Collection<?> datas) {
			this.datas = datas;
			return this;
		}

		JsonObject toJson() {
			JsonObject o = new JsonObject();
			o.addProperty("ok", ok);
			o.addProperty("info", info == null ? "" : info);
			if (data != null)
				o.add("data", GSON.toJsonTree(data));
			o.add("datas", datas == null ? new JsonArray() : GSON.toJsonTree(datas));
			return o;
		}
	}

	/** One request: its path and form fields. */
	static class Req {
		final StubServer server;
		final Store store;
		final Map<String, String> params;

		Req(StubServer server, Map<String, String> params) {
			this.server = server;
			this.store = server.store;
			this.params = params;
		}

		/** A form field, trimmed; "" when absent. */
		String p(String name) {
			String v = params.get(name);
			return v == null ? "" : v.trim();
		}

		int i(String name) {
			try {
				return Integer.parseInt(p(name));
			} catch (NumberFormatException e) {
				return -1;
			}
		}

		/** The user of the form field "token"; an unknown token fails with the overId text. */
		Store.User user() {
			return store.userByToken(p("token"));
		}
	}

	Store store;
	private final Map<String, Handler> routes = new HashMap<>();
	private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
	private HttpServer http;
	/** The upgrade files' port (see {@link #serveFiles}). */
	private ServerSocket files;
	private ExecutorService pool;
	/** Prints every request on the console (main sets it). */
	public boolean verbose;

	StubServer(Store store) {
		this.store = store;
		AccountApi.register(this);
		DeviceApi.register(this);
		MapApi.register(this);
		MessageApi.register(this);
	}

	/** Starts a server seeded from /data.json on 127.0.0.1 and an ephemeral port. */
	public static StubServer start() {
		return start(0);
	}

	/** Starts a server seeded from /data.json on 127.0.0.1 and the given port (0: an ephemeral one). */
	public static StubServer start(int port) {
		try {
			StubServer s = new StubServer(seed());
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			s.pool = Executors.newFixedThreadPool(4, run -> {
				Thread t = new Thread(run, "stub-server");
				t.setDaemon(true);
				return t;
			});
			s.http.setExecutor(s.pool);
			s.http.createContext("/", s::serve);
			s.http.start();
			s.files = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
			Thread t = new Thread(s::serveFiles, "stub-server-files");
			t.setDaemon(true);
			t.start();
			return s;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The state of the data file, as new. */
	static Store seed() throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream("/data.json")) {
			if (in == null)
				throw new IllegalStateException("classpath resource /data.json (stubs/server/data.json) is missing");
			Store store = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
			store.init();
			return store;
		}
	}

	/** Puts the state back to the data file's (tests start from it). */
	public synchronized void reset() {
		try {
			store = seed();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		calls.clear();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** "http://127.0.0.1:port": the API, image and command address all at once. */
	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	/** Where the upgrade file at this path (e.g. "files/x.apk") is downloaded from. */
	public String fileUrl(String path) {
		return "http://127.0.0.1:" + files.getLocalPort() + "/" + path;
	}

	public void stop() {
		try {
			files.close();
		} catch (IOException e) {
			// closing anyway
		}
		http.stop(0);
		pool.shutdownNow();
	}

	/** The state, for tests to read (take the server as lock when reading while the app runs). */
	public Store store() {
		return store;
	}

	/** The paths served so far, in order (e.g. "childuser/login"). */
	public List<String> calls() {
		synchronized (calls) {
			return new ArrayList<>(calls);
		}
	}

	/** The last SMS code "sent" to the phone, or null. */
	public synchronized String lastSmsCode(String phone) {
		return store.smsCodes.get(phone);
	}

	/** The current token of the account with this phone, or null. */
	public synchronized String tokenOf(String phone) {
		Store.User u = store.userByPhone(phone);
		return u == null ? null : u.token;
	}

	/** Makes the version call offer an upgrade to this version (the app is versionCode 1, "1.0"). */
	public synchronized void setLatestVersion(int versionCode, String versionName) {
		store.version.versionnum = String.valueOf(versionCode);
		store.version.versionname = versionName;
		store.version.isUpdate = "1";
	}

	/** Puts a watch on or off line (the command service answers only for watches on line). */
	public synchronized void setOnline(String imei, boolean online) {
		store.watchByImei(imei).online = online;
	}

	/** The watch reports a position now (lbs = a base-station fix). */
	public synchronized void reportPosition(String imei, double lat, double lng, boolean lbs, String address) {
		Store.Gps g = new Store.Gps();
		g.huiyuanid = store.watchByImei(imei).huiyuanid;
		g.googlepy = String.valueOf(lat);
		g.googlepx = String.valueOf(lng);
		g.lpszuhao = lbs ? "460-0-0-0" : "";
		g.address = address;
		g.stamp(System.currentTimeMillis());
		store.positions.add(store.fillGps(g));
	}

	/** The watch posts a news item now (image: a path under images/, or ""); each one later than all before. */
	public synchronized void addNews(int huiyuanid, String neirong, String image) {
		Store.News n = new Store.News();
		n.hwdongtaiid = store.newId();
		n.huiyuanid = huiyuanid;
		n.neirong = neirong;
		n.image = image;
		long newest = store.news.stream().mapToLong(x -> x.ms).max().orElse(0);
		n.stamp(Math.max(System.currentTimeMillis(), newest + 1));
		n.shijianchuo = String.valueOf(n.ms);
		store.news.add(n);
	}

	/** A JSON object from key, value, key, value, … (values go through Gson). */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2)
			o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
		return o;
	}

	void route(String path, Handler handler) {
		routes.put(path, handler);
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
		int status = 200;
		String type = "application/json;charset=UTF-8";
		byte[] body;
		try {
			Map<String, String> params = new HashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), params);
			calls.add(path);
			if (verbose)
				System.out.println("[stub-server] " + ex.getRequestMethod() + " /" + path + " " + params);
			if (path.startsWith("images/") || path.startsWith("files/")) {
				body = held(path);
				type = path.startsWith("images/") ? "image/png" : "application/vnd.android.package-archive";
				if (body == null) {
					status = 404;
					body = new byte[0];
				}
			} else {
				Handler h = routes.get(path.isEmpty() ? "cmd" : path);
				Object out;
				if (h == null) {
					status = 404;
					out = Reply.fail("接口不存在：/" + path);
				} else {
					synchronized (this) {
						try {
							out = h.handle(new Req(this, params));
						} catch (Fail f) {
							out = Reply.fail(f.getMessage());
						}
					}
				}
				JsonElement json = out instanceof Reply ? ((Reply) out).toJson() : (JsonElement) out;
				body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			type = "application/json;charset=UTF-8";
			body = GSON.toJson(Reply.fail("服务器内部错误").toJson()).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * Answers GETs for upgrade files on a plain socket: the JDK server above would spell the length header
	 * "Content-length", and the app's FileDownloader reads "Content-Length" (case as servers send it) for its progress.
	 */
	private void serveFiles() {
		while (!files.isClosed()) {
			try (Socket client = files.accept()) {
				InputStream in = client.getInputStream();
				StringBuilder head = new StringBuilder();
				while (!head.toString().endsWith("\r\n\r\n")) {
					int c = in.read();
					if (c < 0)
						break;
					head.append((char) c);
				}
				String[] line = head.toString().split(" ");
				String path = line.length > 1 ? line[1].replaceAll("^/+|\\?.*$", "") : "";
				calls.add(path);
				if (verbose)
					System.out.println("[stub-server] " + line[0] + " /" + path);
				byte[] body = held(path);
				String status = body == null ? "404 Not Found" : "200 OK";
				body = body == null ? new byte[0] : body;
				OutputStream out = client.getOutputStream();
				out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/vnd.android.package-archive\r\nContent-Length: "
						+ body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
				out.write(body);
				out.flush();
			} catch (IOException e) {
				// closed, or the client went away
			}
		}
	}

	/** The file the stand-in holds at this path (stubs/server/images/…, stubs/server/files/…), or null. */
	static byte[] held(String path) throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream("/" + path)) {
			return in == null ? null : in.readAllBytes();
		}
	}

	/** Reads a form (the app encodes it in UTF-8, KitConfig CHARSET_URL). */
	private static void parseForm(String form, Map<String, String> into) {
		if (form == null || form.isEmpty())
			return;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** Runs the server for manual tries until the process is stopped. */
	public static void main(String[] args) throws Exception {
		StubServer s = start();
		s.verbose = true;
		System.out.println("[stub-server] " + s.baseUrl());
		Thread.currentThread().join();
	}
}
