/*
 * Answers the app's watch requests from in-memory Store data: each handler registered in register
 * reads form fields through Req, finds the watch by imei or by a huiyuanid the user is bound to
 * (admin-only for changes, via AccountApi.bound), edits the Watch or its Binding records, and
 * returns a Reply or throws Fail with a message. Family numbers use "code:phone~name*relation"
 * joined by "#" for watches with leixingid 10 and plain comma-separated numbers otherwise. command
 * unpacks a JSON form field into the same token and huiyuanid params before the same bound-user
 * checks.
 */
package stub.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;
import stub.server.Store.AllowCall;
import stub.server.Store.Binding;
import stub.server.Store.Tel;
import stub.server.Store.User;
import stub.server.Store.Watch;

/**
 * Watches: binding (childbd/…), watch settings (childcanshu/…) and the watch-command service (form
 * field "json" = {"token","cmd","id","seq"}; used for Model1 watches).
 */
class DeviceApi {
	static final int SOS_LIMIT = 3, CALL_LIMIT = 15;

	static void register(StubServer s) {
		s.route("childbd/getdevstatus", DeviceApi::devStatus);
		s.route("childbd/firstbd", DeviceApi::firstBind);
		s.route("childbd/otherbd", DeviceApi::otherBind);
		s.route("childbd/yqbangding", DeviceApi::invite);
		s.route("childbd/getbdlist", DeviceApi::memberList);
		s.route("childbd/jiebang", DeviceApi::unbind);
		s.route("childbd/newguanliyuan", DeviceApi::newAdmin);
		s.route("childbd/delotherper", DeviceApi::removeMember);
		s.route("childcanshu/getcanshu", DeviceApi::getCanshu);
		s.route("childcanshu/setgps", DeviceApi::setGps);
		s.route("childcanshu/setsilent", DeviceApi::setSilent);
		s.route("childcanshu/setcall", DeviceApi::setCall);
		s.route("childcanshu/settel", DeviceApi::setTel);
		s.route("childcanshu/setsos", DeviceApi::setSos);
		s.route("cmd", DeviceApi::command);
	}

	private static Watch byImei(Req r) {
		Watch w = r.store.watchByImei(r.p("imei"));
		if (w == null)
			throw new Fail("设备不存在，请核对IMEI号");
		return w;
	}

	/** The watch of form field huiyuanid, which the user must be bound to (as admin if asked). */
	private static Watch watch(Req r, User u, boolean admin) {
		Binding b = AccountApi.bound(r, u);
		if (admin && b.guanliyuan != 1)
			throw new Fail("只有管理员才能进行此操作");
		return r.store.watch(b.huiyuanid);
	}

	/** imei, token → data = infoData, status "0" never bound, "1" has an admin, "2" bound before, no admin now. */
	static Object devStatus(Req r) {
		User u = r.user();
		Watch w = byImei(r);
		if (r.store.binding(u.useryonghuid, w.huiyuanid) != null)
			throw new Fail("您已绑定该设备");
		Binding admin = r.store.admin(w.huiyuanid);
		JsonObject info = StubServer.obj("status", admin != null ? "1" : w.everBound ? "2" : "0",
				"info", admin != null ? "该设备已有管理员（" + admin.shouji + "），请填写申请信息，等待管理员同意"
						: w.everBound ? "该设备目前没有管理员，绑定后您将成为管理员" : "该设备尚未绑定，绑定后您将成为管理员",
				"huiyuan", r.store.member(w, null), "leixing", Store.modelName(w.leixingid),
				"app", StubServer.obj("appshebeiid", w.huiyuanid, "imei", w.imei, "leixingmc", Store.modelName(w.leixingid),
						"zhuangtai", w.everBound ? "1" : "0"));
		if (admin != null)
			info.add("user", StubServer.GSON.toJsonTree(admin));
		return Reply.ok("").data(info);
	}

	/** imei, dianhua (the watch's SIM), guanxi, xingming, sex, age, token: binds as admin. */
	static Object firstBind(Req r) {
		User u = r.user();
		Watch w = byImei(r);
		if (r.store.binding(u.useryonghuid, w.huiyuanid) != null)
			throw new Fail("您已绑定该设备");
		if (r.store.admin(w.huiyuanid) != null)
			throw new Fail("该设备已有管理员，请申请绑定");
		if (r.p("dianhua").isEmpty())
			throw new Fail("请输入设备的手机号码");
		w.dianhua = r.p("dianhua");
		w.xingming = AccountApi.or(r.p("xingming"), w.xingming);
		w.sex = AccountApi.or(r.p("sex"), w.sex);
		w.age = AccountApi.or(r.p("age"), w.age);
		r.store.bind(u, w, r.p("guanxi"), 1);
		return Reply.ok("绑定成功").data(AccountApi.loginBean(r.store, u));
	}

	/** imei, neirong (note to the admin), guanxi, token: asks the admin (a bind application message). */
	static Object otherBind(Req r) {
		User u = r.user();
		Watch w = byImei(r);
		if (r.store.binding(u.useryonghuid, w.huiyuanid) != null)
			throw new Fail("您已绑定该设备");
		Binding admin = r.store.admin(w.huiyuanid);
		if (admin == null)
			throw new Fail("该设备目前没有管理员，请直接绑定");
		if (r.store.invitations.remove(w.huiyuanid + ":" + u.shouji)) {
			r.store.bind(u, w, r.p("guanxi"), 0);
			return Reply.ok("您已受邀，绑定成功");
		}
		for (Store.Msg m : r.store.messages)
			if (m.leibie == 1 && m.flag == 2 && m.fromyonghuid == u.useryonghuid && m.huiyuanid == w.huiyuanid)
				throw new Fail("您已提交过申请，请等待管理员处理");
		Store.Msg m = MessageApi.add(r.store, 1, u.useryonghuid, admin.yonghuid, w.huiyuanid, 2, 0,
				u.shouji + "申请绑定" + w.xingming + "的设备，关系：" + r.p("guanxi"));
		m.parentid = m.usermessagesid;
		m.verifymessage = r.p("neirong");
		m.guanxi = r.p("guanxi");
		return Reply.ok("申请已提交，请等待管理员同意");
	}

	/** huiyuanid, shoujihao, token (admin): the phone may then bind without asking. */
	static Object invite(Req r) {
		Watch w = watch(r, r.user(), true);
		String phone = r.p("shoujihao");
		if (!phone.matches("1\\d{10}"))
			throw new Fail("请输入正确的手机号码");
		User other = r.store.userByPhone(phone);
		if (other != null && r.store.binding(other.useryonghuid, w.huiyuanid) != null)
			throw new Fail("该用户已绑定此设备");
		r.store.invitations.add(w.huiyuanid + ":" + phone);
		System.out.println("[stub-server] invitation for " + phone + " to bind " + w.imei);
		return Reply.ok("邀请已发送");
	}

	/** huiyuanid, token → datas = the watch's members (useryhandhy). */
	static Object memberList(Req r) {
		Watch w = watch(r, r.user(), false);
		return Reply.ok("").datas(r.store.bindingsOf(w.huiyuanid));
	}

	/** huiyuanid, token: unbinds the user; an admin leaving hands the role to the next member. */
	static Object unbind(Req r) {
		User u = r.user();
		Binding b = AccountApi.bound(r, u);
		r.store.bindings.remove(b);
		List<Binding> rest = r.store.bindingsOf(b.huiyuanid);
		if (b.guanliyuan == 1 && !rest.isEmpty())
			rest.get(0).guanliyuan = 1;
		return Reply.ok("解除绑定成功").datas(r.store.devices(u));
	}

	private static Binding other(Req r, Watch w, String field) {
		Binding b = r.store.binding(r.i(field), w.huiyuanid);
		if (b == null)
			throw new Fail("该用户没有绑定此设备");
		return b;
	}

	/** huiyuanid, otheryonghuid, token (admin). */
	static Object newAdmin(Req r) {
		User u = r.user();
		Watch w = watch(r, u, true);
		Binding to = other(r, w, "otheryonghuid");
		r.store.binding(u.useryonghuid, w.huiyuanid).guanliyuan = 0;
		to.guanliyuan = 1;
		return Reply.ok("管理员已转移给" + to.shouji);
	}

	/** huiyuanid, delyonghuid, token (admin; not oneself). */
	static Object removeMember(Req r) {
		User u = r.user();
		Watch w = watch(r, u, true);
		Binding gone = other(r, w, "delyonghuid");
		if (gone.yonghuid == u.useryonghuid)
			throw new Fail("不能删除自己");
		r.store.bindings.remove(gone);
		return Reply.ok("已删除成员" + gone.shouji);
	}

	// ---- watch settings

	/** Family numbers as getcanshu STTEL sends them: Model3 "code:phone~name*relation#…", others "n1,n2,n3,n4". */
	static String telString(Store store, Watch w) {
		List<String> out = new ArrayList<>();
		for (Tel t : w.tel) {
			if (w.leixingid != 10)
				out.add(t.phone);
			else if (!t.phone.isEmpty())
				out.add(t.bianma + ":" + t.phone + "~" + t.name + "*" + relation(store, t.bianma));
		}
		return String.join(w.leixingid == 10 ? "#" : ",", out);
	}

	private static String relation(Store store, String bianma) {
		Store.Guanxi g = Store.first(store.guanxi, x -> x.leibie == 4 && x.bianma.equals(bianma));
		return g == null ? "" : g.mingcheng;
	}

	/** huiyuanid, cardtype, canshumc (STWORKMODE/STSILENT/STCALL/STTEL/STSOS), token, dianhua → datas[0].appcanshu (+num). */
	static Object getCanshu(Req r) {
		Watch w = watch(r, r.user(), false);
		String mc = r.p("canshumc");
		String value;
		int num = 0;
		switch (mc) {
		case "STWORKMODE": value = w.workmode; break;
		case "STSILENT": value = w.silent; break;
		case "STCALL": value = w.calls.stream().map(c -> c.Telephone).collect(Collectors.joining(",")); num = CALL_LIMIT; break;
		case "STTEL": value = telString(r.store, w); num = 4; break;
		case "STSOS": value = String.join(",", w.sos); num = SOS_LIMIT; break;
		default: throw new Fail("参数名称错误：" + mc);
		}
		JsonObject o = StubServer.obj("sercanshuid", w.huiyuanid, "canshumc", mc, "canshumingcheng", mc, "cardtype",
				String.valueOf(w.leixingid), "huiyuanid", String.valueOf(w.huiyuanid), "appcanshu", value, "num", num);
		return Reply.ok("").datas(w.unset.contains(mc) ? List.of() : List.of(o));
	}

	/** huiyuanid, cardtype, state, jiange (0 = auto), gpsoff ("HH:00-HH:00", "25:00-25:00" = never), token. */
	static Object setGps(Req r) {
		Watch w = watch(r, r.user(), true);
		w.workmode = ("1".equals(r.p("state")) ? "1" : "0") + "," + AccountApi.or(r.p("jiange"), "0") + ","
				+ AccountApi.or(r.p("gpsoff"), "25:00-25:00");
		return Reply.ok("设置成功");
	}

	/** huiyuanid, cardtype, state, silentstr ("a,b,c,d,12345;e,f,g,h,6;i,j,k,l,7"), token. */
	static Object setSilent(Req r) {
		Watch w = watch(r, r.user(), true);
		String[] parts = r.p("silentstr").split(";");
		if (parts.length != 3 || Arrays.stream(parts).anyMatch(p -> p.split(",").length < 4))
			throw new Fail("免打扰时间格式错误");
		w.silent = ("1".equals(r.p("state")) ? "1" : "0") + ";" + r.p("silentstr");
		return Reply.ok("设置成功");
	}

	/** huiyuanid, cardtype, callstr ("n1,n2,…"), token (dianhua from Model3): the allowed callers. */
	static Object setCall(Req r) {
		Watch w = watch(r, r.user(), true);
		List<AllowCall> calls = new ArrayList<>();
		for (String phone : split(r.p("callstr"), ",")) {
			AllowCall c = new AllowCall();
			c.Telephone = phone;
			for (AllowCall old : w.calls)
				if (old.Telephone.equals(phone))
					c.Name = old.Name;
			calls.add(c);
		}
		if (calls.size() > CALL_LIMIT)
			throw new Fail("白名单最多" + CALL_LIMIT + "个号码");
		w.calls = calls;
		return Reply.ok("设置成功");
	}

	/** huiyuanid, cardtype, telstr (Model3 "code~phone*name#…", others "n1,n2,n3,n4"), token. */
	static Object setTel(Req r) {
		Watch w = watch(r, r.user(), true);
		List<Tel> tels = new ArrayList<>();
		for (String entry : r.p("telstr").split(w.leixingid == 10 ? "#" : ",", -1)) {
			Tel t = new Tel();
			int a = entry.indexOf('~'), b = entry.indexOf('*');
			if (w.leixingid != 10)
				t.phone = entry.trim();
			else if (a >= 0 && b > a) {
				t.bianma = entry.substring(0, a);
				t.phone = entry.substring(a + 1, b);
				t.name = entry.substring(b + 1);
			}
			tels.add(t);
		}
		w.tel = tels;
		return Reply.ok("亲情号码设置成功");
	}

	/** huiyuanid, cardtype, sosstr ("n1,n2,…"), dianhua, token. */
	static Object setSos(Req r) {
		Watch w = watch(r, r.user(), true);
		List<String> sos = split(r.p("sosstr"), ",");
		if (sos.size() > SOS_LIMIT)
			throw new Fail("SOS号码最多" + SOS_LIMIT + "个");
		w.sos = sos;
		return Reply.ok("设置成功");
	}

	private static List<String> split(String s, String sep) {
		List<String> out = new ArrayList<>();
		for (String part : s.split(sep))
			if (!part.trim().isEmpty())
				out.add(part.trim());
		return out;
	}

	// ---- the watch-command service

	/**
	 * json = {"token","cmd","id" (huiyuanid),"seq"}: 3 get family numbers (datas RelNum), 4 set them
	 * (cmd "A,n1,n2,n3,n4#"), 5 get silent times (info = URL-encoded "k=a-b,c-d k=… k=…"), 7 set allowed
	 * callers (cmd = [{"Name","Telephone"}]), 9 get them (datas AllowCall), 10 is the watch on line.
	 */
	static Object command(Req r) {
		JsonObject json;
		try {
			json = JsonParser.parseString(r.p("json")).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new Fail("指令格式错误");
		}
		r.params.put("token", text(json.get("token")));
		r.params.put("huiyuanid", text(json.get("id")));
		String seq = text(json.get("seq"));
		if (r.store.watch(r.i("huiyuanid")) == null)
			throw new Fail("设备不存在");
		boolean setting = seq.equals("4") || seq.equals("7");
		Watch w = watch(r, r.user(), setting);
		if (!w.online)
			throw new Fail("设备不在线");
		switch (seq) {
		case "3": {
			List<JsonObject> nums = new ArrayList<>();
			for (int i = 0; i < 4; i++)
				nums.add(StubServer.obj("Number", i < w.tel.size() && !w.tel.get(i).phone.isEmpty() ? w.tel.get(i).phone : "0",
						"Position", i + 1));
			return Reply.ok("").datas(nums);
		}
		case "4": {
			String cmd = text(json.get("cmd"));
			if (!cmd.startsWith("A,") || !cmd.endsWith("#"))
				throw new Fail("指令格式错误");
			List<Tel> tels = new ArrayList<>();
			for (String phone : cmd.substring(2, cmd.length() - 1).split(",", -1)) {
				Tel t = new Tel();
				t.phone = phone.trim();
				tels.add(t);
			}
			w.tel = tels;
			return Reply.ok("设置成功");
		}
		case "5": {
			String[] parts = w.silent.split(";");
			StringBuilder s = new StringBuilder();
			for (int i = 1; i < parts.length; i++) {
				String[] t = parts[i].split(",");
				String day = t.length > 4 ? t[4] : String.valueOf(i);
				s.append(i > 1 ? " " : "").append(day).append('=').append(t[0]).append('-').append(t[1]).append(',')
						.append(t[2]).append('-').append(t[3]);
			}
			return Reply.ok(URLEncoder.encode(s.toString(), StandardCharsets.UTF_8));
		}
		case "7": {
			JsonElement cmd = json.get("cmd");
			if (cmd != null && cmd.isJsonPrimitive())
				cmd = JsonParser.parseString(cmd.getAsString());
			if (cmd == null || !cmd.isJsonArray())
				throw new Fail("指令格式错误");
			List<AllowCall> calls = new ArrayList<>(Arrays.asList(StubServer.GSON.fromJson(cmd, AllowCall[].class)));
			if (calls.size() > CALL_LIMIT)
				throw new Fail("白名单最多" + CALL_LIMIT + "个号码");
			w.calls = calls;
			return Reply.ok("设置成功");
		}
		case "9":
			return Reply.ok("").datas(w.calls);
		case "10":
			return Reply.ok("设备在线");
		default:
			throw new Fail("未知指令：" + seq);
		}
	}

	private static String text(JsonElement e) {
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}
}
