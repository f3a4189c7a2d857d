package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import com.google.gson.JsonObject;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;
import stub.server.Store.Msg;
import stub.server.Store.User;
import stub.server.Store.Watch;

/**
 * Messages (childmeg/…: system messages, bind applications and their answers) and service packages
 * (childorders/…: the list, and the order submit, which alone answers in the older
 * {"type":"bean"|"str","data":…} envelope).
 */
class MessageApi {
	/** The app's R.string.info_new, the reply to an empty message list. */
	static final String NO_MESSAGE = "暂无消息";
	/** Contains the app's R.string.txnologin, which sends the order screen to login. */
	static final String NO_LOGIN = "未登录或登录已过期，请重新登录";

	static void register(StubServer s) {
		s.route("childmeg/getlist", MessageApi::list);
		s.route("childmeg/setread", MessageApi::setRead);
		s.route("childmeg/setdel", MessageApi::delete);
		s.route("childmeg/getsublist", MessageApi::thread);
		s.route("childmeg/replayadd", MessageApi::reply);
		s.route("childorders/taocanlist", MessageApi::packages);
		s.route("childorders/adddingdan", MessageApi::submitOrder);
	}

	static Msg add(Store store, int leibie, int from, int to, int huiyuanid, int flag, int parentid, String neirong) {
		Msg m = new Msg();
		m.usermessagesid = store.newId();
		m.leibie = leibie;
		m.fromyonghuid = from;
		m.toyonghuid = to;
		m.huiyuanid = huiyuanid;
		m.flag = flag;
		m.parentid = parentid;
		m.neirong = neirong;
		m.stamp(System.currentTimeMillis());
		store.messages.add(m);
		return m;
	}

	/** The message of form field messagesid, sent to or by the user. */
	private static Msg message(Req r, User u) {
		Msg m = Store.first(r.store.messages, x -> x.usermessagesid == r.i("messagesid")
				&& (x.toyonghuid == u.useryonghuid || x.fromyonghuid == u.useryonghuid));
		if (m == null)
			throw new Fail("该记录不存在");
		return m;
	}

	/** type ("0" system, "1" binding), token → datas = the user's messages, newest first; none → not ok, {@link #NO_MESSAGE}. */
	static Object list(Req r) {
		User u = r.user();
		boolean bind = "1".equals(r.p("type"));
		List<Msg> list = new ArrayList<>();
		for (Msg m : r.store.messages)
			if (m.toyonghuid == u.useryonghuid && (m.parentid != 0) == bind)
				list.add(m);
		list.sort(Comparator.comparingLong((Msg m) -> m.ms).reversed());
		if (list.isEmpty())
			throw new Fail(NO_MESSAGE);
		return Reply.ok("").datas(list);
	}

	/** messagesid, token. */
	static Object setRead(Req r) {
		message(r, r.user()).yidu = 1;
		return Reply.ok("");
	}

	/** messagesid, token. */
	static Object delete(Req r) {
		r.store.messages.remove(message(r, r.user()));
		return Reply.ok("删除成功");
	}

	/** messagesid, token → datas = the message's thread, oldest first (the last one holds the state). */
	static Object thread(Req r) {
		Msg m = message(r, r.user());
		List<Msg> list = new ArrayList<>();
		for (Msg t : r.store.messages)
			if (m.parentid == 0 ? t == m : t.parentid == m.parentid)
				list.add(t);
		list.sort(Comparator.comparingInt((Msg t) -> t.usermessagesid));
		return Reply.ok("").datas(list);
	}

	/** messagesid, huiyuanid, sqyonghuid (the applicant), flag ("1" agree, "0" refuse), token (the admin). */
	static Object reply(Req r) {
		User admin = r.user();
		Msg root = message(r, admin);
		if (root.leibie != 1 || root.toyonghuid != admin.useryonghuid)
			throw new Fail("该记录不是绑定申请");
		if (root.flag != 2)
			throw new Fail("该申请已处理");
		Store.Binding b = r.store.binding(admin.useryonghuid, root.huiyuanid);
		if (b == null || b.guanliyuan != 1)
			throw new Fail("只有管理员才能处理绑定申请");
		int flag = "1".equals(r.p("flag")) ? 1 : 0;
		Watch w = r.store.watch(root.huiyuanid);
		User applicant = r.store.user(root.fromyonghuid);
		if (flag == 1 && applicant != null && r.store.binding(applicant.useryonghuid, w.huiyuanid) == null)
			r.store.bind(applicant, w, root.guanxi, 0);
		root.flag = flag;
		root.yidu = 1;
		add(r.store, 2, admin.useryonghuid, root.fromyonghuid, w.huiyuanid, flag, root.usermessagesid,
				flag == 1 ? "管理员已同意您绑定" + w.xingming + "的设备" : "管理员拒绝了您绑定" + w.xingming + "的设备");
		return Reply.ok(flag == 1 ? "已同意绑定" : "已拒绝绑定");
	}

	/** token → datas = service packages (apptaocan). */
	static Object packages(Req r) {
		r.user();
		return Reply.ok("").datas(r.store.packages);
	}

	/**
	 * token, taocanid, huiyuanid, fuwujiage, youhuijia, fuwushijian (the form crypto/PayHelper.submitOrder sends,
	 * named as the order bean serdingdan) → {"type":"bean","data":serdingdan}
	 * (unpaid), or {"type":"str","data":"message"}; an unknown token gives {@link #NO_LOGIN}.
	 */
	static Object submitOrder(Req r) {
		try {
			User u = r.user();
			Watch w = r.store.watch(AccountApi.bound(r, u).huiyuanid);
			Store.Pack pack = Store.first(r.store.packages, p -> p.apptaocanid.equals(r.p("taocanid")));
			if (pack == null)
				throw new Fail("套餐不存在");
			String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			JsonObject order = StubServer.obj("serdingdanid", r.store.newId(), "dingdanid", "CG" + now + (r.store.orders.size() + 1),
					"shebeiid", w.huiyuanid, "taocanid", Integer.parseInt(pack.apptaocanid), "yonghuid", u.useryonghuid,
					"huiyuanid", w.huiyuanid, "state", 0, "fukuantype", 0, "fukuantime", "", "fuwushijian", pack.fuwushijian,
					"fuwujiage", pack.fuwujiage, "youhuijia", pack.youhuijiage, "dingdantime", "/Date(" + (System.currentTimeMillis() + Store.Dated.BEIJING_OFFSET) + ")/",
					"delstate", 1, "bz", "", "imageurl", pack.imageurl);
			r.store.orders.add(order);
			return StubServer.obj("type", "bean", "data", order);
		} catch (Fail f) {
			return StubServer.obj("type", "str", "data", f.getMessage().equals(StubServer.OVER_ID) ? NO_LOGIN : f.getMessage());
		}
	}
}
