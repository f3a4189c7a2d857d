package stub.server;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;

/**
 * The stand-in server's state. It is seeded from /data.json and lives in memory; every add/set/delete
 * call changes it. The public field names of the nested classes are the JSON keys of the app's beans
 * (Gson maps them one to one); fields marked {@link Internal} are kept out of replies.
 */
public class Store {
	/** A field that is state only and never sent to the app. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Internal {
	}

	/**
	 * A record with a time; seeded as days ago + "HH:mm", sent as riqi "/Date(ms)/" in the server's time base:
	 * Beijing wall time read as UTC, i.e. 8 hours ahead of the true instant (the app takes the 8 hours off).
	 */
	public static class Dated {
		/** 8 hours: Beijing (UTC+8) wall time against UTC. */
		static final long BEIJING_OFFSET = 8 * 3600 * 1000L;

		@Internal public int daysAgo;
		@Internal public String time = "12:00";
		@Internal public long ms;
		public String riqi;

		void stamp(long ms) {
			this.ms = ms;
			this.riqi = "/Date(" + (ms + BEIJING_OFFSET) + ")/";
		}
	}

	public static class User {
		public int useryonghuid;
		public String shouji, nicheng = "";
		/** Seeded plain password; mima holds its md5 (lower-case hex). */
		@Internal public String password, mima, token;
	}

	/** One family number; bianma (relation code) and name are used by Model3 watches only. */
	public static class Tel {
		public String bianma = "", phone = "", name = "";
	}

	/** An allowed caller, in the app's bean/AllowCall form. */
	public static class AllowCall {
		public String Name = "", Telephone = "";
	}

	public static class Watch {
		public int huiyuanid, leixingid;
		public String imei, xingming, sex, age, dianhua, address = "", daoxiao = "0", daoqishijian = "";
		@Internal public boolean online = true, everBound;
		@Internal public String dianliang = "80", xinhao = "4";
		@Internal public List<Tel> tel = new ArrayList<>();
		@Internal public List<AllowCall> calls = new ArrayList<>();
		@Internal public List<String> sos = new ArrayList<>();
		/** Parameters (canshumc) the server holds no row of for this watch: getcanshu answers no entries. */
		@Internal public List<String> unset = new ArrayList<>();
		/** STWORKMODE: "gps on,interval minutes (0 = auto),off range". */
		@Internal public String workmode = "1,30,25:00-25:00";
		/** STSILENT: "state;weekday times,12345;saturday times,6;sunday times,7" (4 times per part). */
		@Internal public String silent = "0;08:00,11:30,14:00,16:30,12345;00:00,00:00,00:00,00:00,6;00:00,00:00,00:00,00:00,7";
	}

	/** A user bound to a watch: the app's useryhandhy. */
	public static class Binding {
		public int useryhandhyid, yonghuid, huiyuanid;
		public String shouji, guanxi;
		public int guanliyuan;
	}

	/** A reported position: the app's mapgps (lpszuhao non-empty = base-station fix). */
	public static class Gps extends Dated {
		public int mapgpsid, huiyuanid;
		public String lng, lat, address = "", dianhua = "", googlepx, googlepy, lpszuhao = "", zhuangtai = "0";
	}

	/** A safe (baojingflag 0) or danger (1) zone, on (status 1) or off (0): the app's userjianhuquyu. */
	public static class Zone {
		public int jianhuquyuid, huiyuanid;
		public String mingcheng, px, py;
		public int banjing, baojingflag, status;
	}

	/** A school-gate record; zhuangtai "1" = in, "2" = out. */
	public static class Menjin extends Dated {
		public String menjinid, address, kahao, zhuangtai;
		public int huiyuanid;
	}

	/** A news item: the app's DynamicBean (shijianchuo = epoch ms, the paging cursor). */
	public static class News extends Dated {
		public int hwdongtaiid, huiyuanid, grouplord, delstate;
		public String image = "", neirong, address = "", lng = "", lat = "", shijianchuo;
	}

	/**
	 * A message: the app's usermessages. parentid 0 = system message; a bind application (leibie 1) is
	 * the root of its thread (parentid = its own id) and the replies carry the root's id.
	 */
	public static class Msg extends Dated {
		public int usermessagesid, leibie, fromyonghuid, toyonghuid, huiyuanid, flag, parentid, yidu;
		public String neirong, verifymessage = "";
		@Internal public String guanxi = "";
	}

	public static class Pack {
		public String apptaocanid, mingcheng, fuwushijian, fuwujiage, youhuijiage, imageurl, info;
		public int state;
	}

	public static class Guanxi {
		public int userguanxiid, leibie, flag;
		public String mingcheng, bianma;
	}

	/** The newest app version: the app's mobbanben (versionnum = versionCode). */
	public static class Version {
		public int mobbanbenid;
		public String phonetype, versionname, versionnum, fileposition, isUpdate, fabushijian, beizhu;
	}

	public List<User> users = new ArrayList<>();
	public List<Watch> watches = new ArrayList<>();
	public List<Binding> bindings = new ArrayList<>();
	public List<Gps> positions = new ArrayList<>();
	public List<Zone> zones = new ArrayList<>();
	public List<Menjin> menjin = new ArrayList<>();
	public List<News> news = new ArrayList<>();
	public List<Msg> messages = new ArrayList<>();
	public List<Pack> packages = new ArrayList<>();
	public List<Guanxi> guanxi = new ArrayList<>();
	public Version version = new Version();
	/** Last SMS code sent per phone. */
	public Map<String, String> smsCodes = new HashMap<>();
	/** Phones invited to a watch ("huiyuanid:phone"). */
	public List<String> invitations = new ArrayList<>();
	public List<String> feedback = new ArrayList<>();
	public List<JsonObject> orders = new ArrayList<>();
	private int nextId = 1000, nextGpsId = 1;

	/** Fills what the seed leaves out: md5 passwords, record times, position ids and raw coordinates. */
	void init() {
		for (User u : users)
			if (u.mima == null)
				u.mima = md5(u.password);
		for (List<? extends Dated> list : List.of(positions, menjin, news, messages))
			for (Dated d : list)
				d.stamp(seedTime(d.daysAgo, d.time));
		for (News n : news)
			n.shijianchuo = String.valueOf(n.ms);
		positions.sort((a, b) -> Long.compare(a.ms, b.ms));
		for (Gps g : positions)
			fillGps(g);
	}

	/** Gives a position its id (ids grow with time) and rough WGS-84 lat/lng (GCJ-02 minus a fixed offset). */
	Gps fillGps(Gps g) {
		g.mapgpsid = nextGpsId++;
		if (g.lat == null)
			g.lat = String.format(Locale.ROOT, "%.6f", Double.parseDouble(g.googlepy) + 0.0002);
		if (g.lng == null)
			g.lng = String.format(Locale.ROOT, "%.6f", Double.parseDouble(g.googlepx) - 0.0053);
		return g;
	}

	/** A seed time; today's times later than now are squeezed into the part of today already past. */
	static long seedTime(int daysAgo, String hhmm) {
		ZoneId zone = ZoneId.systemDefault();
		long dayStart = LocalDate.now().atStartOfDay(zone).toInstant().toEpochMilli();
		long ms = LocalDate.now().minusDays(daysAgo).atTime(LocalTime.parse(hhmm)).atZone(zone).toInstant().toEpochMilli();
		long now = System.currentTimeMillis();
		return ms <= now ? ms : dayStart + (ms - dayStart) * (now - dayStart) / 86400000L;
	}

	int newId() {
		return nextId++;
	}

	User userByToken(String token) {
		User u = first(users, x -> x.token != null && x.token.equals(token));
		if (u == null)
			throw new StubServer.Fail(StubServer.OVER_ID);
		return u;
	}

	static <T> T first(List<T> list, Predicate<T> test) {
		return list.stream().filter(test).findFirst().orElse(null);
	}

	User userByPhone(String phone) {
		return first(users, u -> u.shouji.equals(phone));
	}

	User user(int id) {
		return first(users, u -> u.useryonghuid == id);
	}

	Watch watch(int huiyuanid) {
		return first(watches, w -> w.huiyuanid == huiyuanid);
	}

	Watch watchByImei(String imei) {
		return first(watches, w -> w.imei.equals(imei));
	}

	Binding binding(int yonghuid, int huiyuanid) {
		return first(bindings, b -> b.yonghuid == yonghuid && b.huiyuanid == huiyuanid);
	}

	List<Binding> bindingsOf(int huiyuanid) {
		return bindings.stream().filter(b -> b.huiyuanid == huiyuanid).collect(Collectors.toList());
	}

	Binding admin(int huiyuanid) {
		return first(bindingsOf(huiyuanid), b -> b.guanliyuan == 1);
	}

	Binding bind(User u, Watch w, String guanxi, int admin) {
		Binding b = new Binding();
		b.useryhandhyid = newId();
		b.yonghuid = u.useryonghuid;
		b.huiyuanid = w.huiyuanid;
		b.shouji = u.shouji;
		b.guanxi = guanxi;
		b.guanliyuan = admin;
		bindings.add(b);
		w.everBound = true;
		return b;
	}

	/** The watch's newest position, or null. */
	Gps lastGps(int huiyuanid) {
		return positions.stream().filter(g -> g.huiyuanid == huiyuanid).max(Comparator.comparingLong(g -> g.ms)).orElse(null);
	}

	static String modelName(int leixingid) {
		return leixingid == 6 ? "安全镯一代" : leixingid == 7 ? "安全镯二代" : leixingid == 10 ? "安全镯三代" : "安全镯";
	}

	/** A watch as the app's Member, seen by the user of binding b (b may be null). */
	JsonObject member(Watch w, Binding b) {
		JsonObject m = StubServer.GSON.toJsonTree(w).getAsJsonObject();
		m.remove("huiyuanid");
		m.addProperty("userhuiyuanid", w.huiyuanid);
		m.addProperty("leixingmc", modelName(w.leixingid));
		m.addProperty("leixing", String.valueOf(w.leixingid));
		m.addProperty("touxiang", "");
		Gps last = lastGps(w.huiyuanid);
		m.addProperty("lasttime", last == null ? "" : last.riqi);
		m.addProperty("guanxi", b == null ? "" : b.guanxi);
		m.addProperty("guanliyuan", b == null ? 0 : b.guanliyuan);
		return m;
	}

	/** The user's watches as Members, in binding order. */
	List<JsonObject> devices(User u) {
		return bindings.stream().filter(b -> b.yonghuid == u.useryonghuid).map(b -> member(watch(b.huiyuanid), b))
				.collect(Collectors.toList());
	}

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
