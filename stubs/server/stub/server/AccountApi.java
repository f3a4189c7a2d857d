package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import com.google.gson.JsonObject;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;
import stub.server.Store.Binding;
import stub.server.Store.User;
import stub.server.Store.Watch;

/**
 * Accounts: phone check, SMS codes, registration, login, passwords, the member's basic data, feedback,
 * the relation lists and the app version. Passwords are kept as md5 (lower-case hex); registration and
 * reset send md5 already, login and password change send plain text, which is hashed here.
 */
class AccountApi {
	private static final Random RANDOM = new Random();

	static void register(StubServer s) {
		s.route("childuser/checkphone", AccountApi::checkPhone);
		s.route("childuser/smscode", AccountApi::smsCode);
		s.route("childuser/reg", AccountApi::reg);
		s.route("childuser/login", AccountApi::login);
		s.route("childuser/forgotpwd", AccountApi::forgotPwd);
		s.route("childuser/getdevicelist", AccountApi::deviceList);
		s.route("childuser/getguanxi", AccountApi::guanxi);
		s.route("childuser/userbasicdata", AccountApi::userBasicData);
		s.route("childset/updateuserbasic", AccountApi::updateUserBasic);
		s.route("childset/updatepwd", AccountApi::updatePwd);
		s.route("childset/mobbanben", AccountApi::version);
		s.route("childset/mobjianyi", AccountApi::feedback);
	}

	private static String phone(Req r, String field) {
		String phone = r.p(field);
		if (!phone.matches("1\\d{10}"))
			throw new Fail("请输入正确的手机号码");
		return phone;
	}

	/** shouji → info "0" registered, "1" not yet. */
	static Object checkPhone(Req r) {
		return Reply.ok(r.store.userByPhone(phone(r, "shouji")) != null ? "0" : "1");
	}

	/** shouji, md5, type reg|back: makes a 6-digit code and "sends" it (prints it). */
	static Object smsCode(Req r) {
		String phone = phone(r, "shouji");
		boolean known = r.store.userByPhone(phone) != null;
		if ("reg".equals(r.p("type")) && known)
			throw new Fail("该手机号已注册，请直接登录");
		if ("back".equals(r.p("type")) && !known)
			throw new Fail("该手机号尚未注册");
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		r.store.smsCodes.put(phone, code);
		System.out.println("[stub-server] SMS to " + phone + ": 您的验证码是 " + code);
		return Reply.ok("验证码已发送到" + phone);
	}

	private static void checkCode(Req r, String phone) {
		String code = r.store.smsCodes.get(phone);
		if (code == null || !code.equals(r.p("yanzhengma")))
			throw new Fail("验证码错误");
		r.store.smsCodes.remove(phone);
	}

	/** The app's LoginBean: token, yonghu (User), devicelist (Members). */
	static JsonObject loginBean(Store store, User u) {
		List<JsonObject> devices = store.devices(u);
		JsonObject yonghu = StubServer.GSON.toJsonTree(u).getAsJsonObject();
		if (!devices.isEmpty()) {
			yonghu.addProperty("huiyuanid", devices.get(0).get("userhuiyuanid").getAsInt());
			yonghu.addProperty("guanliyuan", devices.get(0).get("guanliyuan").getAsInt());
		}
		return StubServer.obj("token", u.token, "yonghu", yonghu, "devicelist", devices);
	}

	/** shouji, mima (md5), yanzhengma → info = the new token, data = LoginBean. */
	static Object reg(Req r) {
		String phone = phone(r, "shouji");
		if (r.store.userByPhone(phone) != null)
			throw new Fail("该手机号已注册，请直接登录");
		if (r.p("mima").isEmpty())
			throw new Fail("请输入密码");
		checkCode(r, phone);
		User u = new User();
		u.useryonghuid = r.store.newId();
		u.shouji = phone;
		u.mima = r.p("mima").toLowerCase();
		u.token = "T" + UUID.randomUUID().toString().replace("-", "");
		r.store.users.add(u);
		return Reply.ok(u.token).data(loginBean(r.store, u));
	}

	/** token, or shouji + mima (plain); also appnum, mobinfo, jiekounum, cardtype (not used). */
	static Object login(Req r) {
		User u;
		if (!r.p("token").isEmpty()) {
			u = r.user();
		} else {
			u = r.store.userByPhone(r.p("shouji"));
			if (u == null)
				throw new Fail("该手机号尚未注册");
			if (!samePassword(u, r.p("mima")))
				throw new Fail("密码错误");
		}
		return Reply.ok("登录成功").data(loginBean(r.store, u));
	}

	/** A password matches in plain text (hashed here) or already hashed. */
	private static boolean samePassword(User u, String given) {
		return !given.isEmpty() && (Store.md5(given).equals(u.mima) || given.equalsIgnoreCase(u.mima));
	}

	/** shouji, newmima (md5), yanzhengma. */
	static Object forgotPwd(Req r) {
		String phone = phone(r, "shouji");
		User u = r.store.userByPhone(phone);
		if (u == null)
			throw new Fail("该手机号尚未注册");
		if (r.p("newmima").isEmpty())
			throw new Fail("请输入新密码");
		checkCode(r, phone);
		u.mima = r.p("newmima").toLowerCase();
		return Reply.ok("密码重置成功，请重新登录");
	}

	/** mima (old, plain), newmima (plain), token. */
	static Object updatePwd(Req r) {
		User u = r.user();
		if (!samePassword(u, r.p("mima")))
			throw new Fail("原密码错误");
		if (r.p("newmima").length() < 6)
			throw new Fail("新密码长度为6到20位");
		u.mima = Store.md5(r.p("newmima"));
		return Reply.ok("密码修改成功，请重新登录");
	}

	/** token, cardtype → datas = the user's watches as Members; none → not ok. */
	static Object deviceList(Req r) {
		List<JsonObject> devices = r.store.devices(r.user());
		if (devices.isEmpty())
			throw new Fail("您还没有绑定设备");
		return Reply.ok("").datas(devices);
	}

	/** Optional type (3 = watch relations, 4 = family-number relations) → datas userguanxi. */
	static Object guanxi(Req r) {
		List<Store.Guanxi> list = new ArrayList<>();
		for (Store.Guanxi g : r.store.guanxi)
			if (r.p("type").isEmpty() || g.leibie == r.i("type"))
				list.add(g);
		return Reply.ok("").datas(list);
	}

	/** The user's watch by form field huiyuanid; fails when the user is not bound to it. */
	static Binding bound(Req r, User u) {
		Binding b = r.store.binding(u.useryonghuid, r.i("huiyuanid"));
		if (b == null)
			throw new Fail("您没有绑定该设备");
		return b;
	}

	/** huiyuanid, token → data = infoData {huiyuan: Member, leixing}. */
	static Object userBasicData(Req r) {
		Binding b = bound(r, r.user());
		Watch w = r.store.watch(b.huiyuanid);
		return Reply.ok("").data(StubServer.obj("huiyuan", r.store.member(w, b), "leixing", Store.modelName(w.leixingid)));
	}

	/** huiyuanid, xingming, sex, age, address, dianhua, guanxi, imei, token; empty = unchanged. */
	static Object updateUserBasic(Req r) {
		Binding b = bound(r, r.user());
		Watch w = r.store.watch(b.huiyuanid);
		w.xingming = or(r.p("xingming"), w.xingming);
		w.sex = or(r.p("sex"), w.sex);
		w.age = or(r.p("age"), w.age);
		w.address = or(r.p("address"), w.address);
		w.dianhua = or(r.p("dianhua"), w.dianhua);
		b.guanxi = or(r.p("guanxi"), b.guanxi);
		return Reply.ok("修改成功").data(r.store.member(w, b));
	}

	static String or(String value, String old) {
		return value.isEmpty() ? old : value;
	}

	/**
	 * appnum (versionCode from the main screen, versionName from registration), phonetype, token
	 * (optional) → ok only when a newer version exists; info = its download URL.
	 */
	static Object version(Req r) {
		Store.Version v = r.store.version;
		String appnum = r.p("appnum");
		boolean newer = appnum.matches("\\d+") ? Integer.parseInt(v.versionnum) > Integer.parseInt(appnum)
				: compareNames(v.versionname, appnum) > 0;
		if (!newer)
			throw new Fail("当前已是最新版本");
		String url = r.server.fileUrl(v.fileposition);
		JsonObject data = StubServer.GSON.toJsonTree(v).getAsJsonObject();
		data.addProperty("fileposition", url);
		return Reply.ok(url).data(data);
	}

	private static int compareNames(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = num(x, i) - num(y, i);
			if (d != 0)
				return d;
		}
		return 0;
	}

	private static int num(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** neirong, phone, phonetype, appnum, token; kept as "phone (phonetype, appnum): neirong" and printed. */
	static Object feedback(Req r) {
		User u = r.user();
		if (r.p("neirong").isEmpty())
			throw new Fail("请输入反馈内容");
		String kept = r.p("phone") + " (" + r.p("phonetype") + ", " + r.p("appnum") + "): " + r.p("neirong");
		r.store.feedback.add(kept);
		System.out.println("[stub-server] feedback of user " + u.shouji + ": " + kept);
		return Reply.ok("感谢您的反馈");
	}
}
