package stub.server;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;
import stub.server.Store.Gps;
import stub.server.Store.Watch;
import stub.server.Store.Zone;

/**
 * Positions and tracks (childmap/…), zone alarm records, school-gate records, safe zones
 * (childset/…jianhuquyu) and news (childdt/getdtlist). Lists come newest first; pages hold
 * {@link #PAGE} records after the cursor.
 */
class MapApi {
	static final int PAGE = 10;
	static final String NO_ZONE = "没有设置监控区域";

	static void register(StubServer s) {
		s.route("childmap/lastmapgps", MapApi::lastGps);
		s.route("childmap/mapgps", MapApi::dayTrack);
		s.route("childmap/getmapgpsbydate", MapApi::rangeTrack);
		s.route("childmap/mapgpsbypage", r -> alarmPage(r, null));
		s.route("childmap/mapgpsbypageout", r -> alarmPage(r, "1"));
		s.route("childmap/mapgpsbypagein", r -> alarmPage(r, "2"));
		s.route("childmap/getdxlist", MapApi::schoolGate);
		s.route("childset/jianhuquyu", MapApi::zones);
		s.route("childset/deljianhuquyu", MapApi::deleteZone);
		s.route("childset/addjianhuquyu", r -> saveZone(r, false));
		s.route("childset/updatejianhuquyu", r -> saveZone(r, true));
		s.route("childdt/getdtlist", MapApi::news);
	}

	private static Watch watch(Req r) {
		return r.store.watch(AccountApi.bound(r, r.user()).huiyuanid);
	}

	/** The watch's positions that pass the test, newest first, with their zone state set. */
	private static List<Gps> positions(Req r, Watch w, Predicate<Gps> test) {
		List<Gps> list = new ArrayList<>();
		for (Gps g : r.store.positions)
			if (g.huiyuanid == w.huiyuanid && test.test(g)) {
				g.zhuangtai = zoneState(r.store, g);
				list.add(g);
			}
		list.sort(Comparator.comparingLong((Gps g) -> g.ms).thenComparingInt(g -> g.mapgpsid).reversed());
		return list;
	}

	/** "2" inside a danger zone that is on, "1" outside every safe zone that is on, else "0". */
	static String zoneState(Store store, Gps g) {
		if (g.googlepy == null || g.googlepy.isEmpty() || g.googlepx == null || g.googlepx.isEmpty())
			return "0"; // a fix without map coordinates (the app converts its lat/lng) is in no zone
		boolean safeZones = false, inSafe = false;
		for (Zone z : store.zones) {
			if (z.huiyuanid != g.huiyuanid || z.status != 1)
				continue;
			boolean inside = distance(g.googlepy, g.googlepx, z.py, z.px) <= z.banjing;
			if (z.baojingflag == 1 && inside)
				return "2";
			if (z.baojingflag == 0) {
				safeZones = true;
				inSafe |= inside;
			}
		}
		return safeZones && !inSafe ? "1" : "0";
	}

	/** Metres between two points given as text. */
	static double distance(String lat1, String lng1, String lat2, String lng2) {
		double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
		double dLat = a2 - a1, dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	/** huiyuanid, token → data = Usermaps {dianliang, xinhao, gps}. */
	static Object lastGps(Req r) {
		Watch w = watch(r);
		List<Gps> all = positions(r, w, g -> true);
		if (all.isEmpty())
			throw new Fail("暂无该设备的定位信息");
		return Reply.ok("").data(StubServer.obj("dianliang", w.dianliang, "xinhao", w.xinhao, "gps", all.get(0)));
	}

	private static long dayStart(String yyyyMMdd, int plusDays) {
		try {
			return LocalDate.parse(yyyyMMdd).plusDays(plusDays).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		} catch (DateTimeParseException e) {
			throw new Fail("日期格式错误：" + yyyyMMdd);
		}
	}

	/** huiyuanid, token, riqi (yyyy-MM-dd) → datas = that day's positions. */
	static Object dayTrack(Req r) {
		long from = dayStart(r.p("riqi"), 0), to = dayStart(r.p("riqi"), 1);
		return Reply.ok("").datas(positions(r, watch(r), g -> g.ms >= from && g.ms < to));
	}

	/** huiyuanid, token, starttime, endtime (yyyy-MM-dd, both days whole) → datas = positions. */
	static Object rangeTrack(Req r) {
		long from = dayStart(r.p("starttime"), 0), to = dayStart(r.p("endtime"), 1);
		if (to <= from)
			throw new Fail("结束时间不能早于开始时间");
		return Reply.ok("").datas(positions(r, watch(r), g -> g.ms >= from && g.ms < to));
	}

	/** huiyuanid, token, lastmapgpsid ("" = first page) → a page of records: all, or of one zone state. */
	static Object alarmPage(Req r, String state) {
		int last = r.p("lastmapgpsid").isEmpty() ? Integer.MAX_VALUE : r.i("lastmapgpsid");
		List<Gps> all = positions(r, watch(r), g -> g.mapgpsid < last);
		all.removeIf(g -> state != null && !state.equals(g.zhuangtai));
		return Reply.ok("").datas(all.subList(0, Math.min(PAGE, all.size())));
	}

	/** huiyuanid, lastid ("" = first page), token → datas = school-gate records (Menjin). */
	static Object schoolGate(Req r) {
		Watch w = watch(r);
		long last = r.p("lastid").isEmpty() ? Long.MAX_VALUE : r.i("lastid");
		List<Store.Menjin> list = new ArrayList<>();
		for (Store.Menjin m : r.store.menjin)
			if (m.huiyuanid == w.huiyuanid && Long.parseLong(m.menjinid) < last)
				list.add(m);
		list.sort(Comparator.comparingLong((Store.Menjin m) -> Long.parseLong(m.menjinid)).reversed());
		return Reply.ok("").datas(list.subList(0, Math.min(PAGE, list.size())));
	}

	/** huiyuanid, token, maptype → datas = zones; none → not ok with {@link #NO_ZONE}. */
	static Object zones(Req r) {
		Watch w = watch(r);
		List<Zone> list = new ArrayList<>();
		for (Zone z : r.store.zones)
			if (z.huiyuanid == w.huiyuanid)
				list.add(z);
		if (list.isEmpty())
			throw new Fail(NO_ZONE);
		return Reply.ok("").datas(list);
	}

	/** The zone of form field jianhuquyuid; the user must be the watch's admin. */
	private static Zone zone(Req r) {
		for (Zone z : r.store.zones)
			if (z.jianhuquyuid == r.i("jianhuquyuid")) {
				Store.Binding b = r.store.binding(r.user().useryonghuid, z.huiyuanid);
				if (b == null || b.guanliyuan != 1)
					throw new Fail("只有管理员才能修改监控区域");
				return z;
			}
		throw new Fail("该监控区域不存在");
	}

	/** jianhuquyuid, token. */
	static Object deleteZone(Req r) {
		r.store.zones.remove(zone(r));
		return Reply.ok("删除成功");
	}

	/** huiyuanid, mingcheng, px, py, banjing, baojingflag, status, token, maptype (+ jianhuquyuid to update). */
	static Object saveZone(Req r, boolean update) {
		Zone z = update ? zone(r) : new Zone();
		if (!update) {
			Store.Binding b = AccountApi.bound(r, r.user());
			if (b.guanliyuan != 1)
				throw new Fail("只有管理员才能修改监控区域");
			z.huiyuanid = b.huiyuanid;
		}
		try {
			Double.parseDouble(r.p("px"));
			Double.parseDouble(r.p("py"));
		} catch (NumberFormatException e) {
			throw new Fail("请在地图上选择区域中心");
		}
		if (r.p("mingcheng").isEmpty() || r.i("banjing") <= 0)
			throw new Fail("请填写区域名称和半径");
		z.mingcheng = r.p("mingcheng");
		z.px = r.p("px");
		z.py = r.p("py");
		z.banjing = r.i("banjing");
		z.baojingflag = r.i("baojingflag") == 1 ? 1 : 0;
		z.status = r.i("status") == 0 ? 0 : 1;
		if (!update) {
			z.jianhuquyuid = r.store.newId();
			r.store.zones.add(z);
		}
		return Reply.ok("保存成功").datas(List.of(z));
	}

	/** huiyuanid, shijianchuo ("" or "0" = first page, else the last item's), token → datas = DynamicBean. */
	static Object news(Req r) {
		Watch w = watch(r);
		String cursor = r.p("shijianchuo");
		long before = Long.MAX_VALUE;
		if (!cursor.isEmpty() && !cursor.equals("0"))
			try {
				before = Long.parseLong(cursor);
			} catch (NumberFormatException e) {
				throw new Fail("参数错误：shijianchuo");
			}
		long last = before;
		List<Store.News> list = new ArrayList<>();
		for (Store.News n : r.store.news)
			if (n.huiyuanid == w.huiyuanid && n.ms < last)
				list.add(n);
		list.sort(Comparator.comparingLong((Store.News n) -> n.ms).reversed());
		return Reply.ok("").datas(list.subList(0, Math.min(PAGE, list.size())));
	}
}
