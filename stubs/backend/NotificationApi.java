// Part of the backend stand-in: messages, unread counts and the administrator's car alerts.
package backend;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.newest;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

/**
 * /notification/*. list/count/infoDetail are the user's messages; find/findnoreadnum are the
 * alarms of the organisation's cars, of the types (0-13) the administrator has switched on.
 */
class NotificationApi {

	static void register(BackendServer s, Store st) {
		s.route("/notification/count", r -> {
			int n = 0;
			for (Store.Note x : st.notes) if (x.accId.equals(r.me.accId) && !x.read) n++;
			return ok(n);
		});
		s.route("/notification/list", r -> {
			List<Object> out = new ArrayList<>();
			for (Store.Note x : newest(st.notes))
				if (x.accId.equals(r.me.accId))
					out.add(m("id", x.id, "detailid", x.detailid, "type", x.type, "itype", x.itype, "title", x.title,
							"dtime", Store.fmt(x.time), "isRead", x.read ? "1" : "0"));
			return ok(page(r, out));
		});
		s.route("/notification/infoDetail", r -> {
			// only notice messages (type "2") open this detail
			Store.Note x = st.note(r.s("id"));
			if (x == null || !x.accId.equals(r.me.accId)) return fail("1", "消息不存在");
			x.read = true;
			return ok(InfoApi.show(st, InfoApi.notice(st, x.detailid)));
		});
		s.route("/notification/find", r -> {
			int type = r.i("type", -1);
			List<Store.Alarm> hits = new ArrayList<>();
			for (Store.Alarm a : newest(st.alarms)) if (a.type == type && mine(st, r, a)) hits.add(a);
			List<Object> out = new ArrayList<>();
			for (Store.Alarm a : page(r, hits)) {
				r.me.readAlarms.add(a.id);
				out.add(m("detailType", String.valueOf(a.type), "plateNumber", st.car(a.car).plate, "time", Store.fmt(a.time)));
			}
			return ok(out);
		});
		s.route("/notification/findnoreadnum", r -> {
			List<Object> out = new ArrayList<>();
			for (int type = 0; type < 14; type++) {
				if (!r.me.alerts.contains(type)) continue;
				int n = 0;
				for (Store.Alarm a : st.alarms) if (a.type == type && mine(st, r, a) && !r.me.readAlarms.contains(a.id)) n++;
				out.add(m("detailType", String.valueOf(type), "num", String.valueOf(n)));
			}
			return ok(out);
		});
		s.route("/notification/updatenotifybar", r -> {
			int type = r.i("type", -1);
			if (type < 0 || type > 13) return fail("1", "告警类型无效");
			if ("1".equals(r.s("status"))) r.me.alerts.add(type);
			else r.me.alerts.remove(type);
			return ok("设置成功", null);
		});
	}

	/** An alarm of one of the user's organisation's cars that has already happened. */
	private static boolean mine(Store st, BackendServer.Req r, Store.Alarm a) {
		return st.car(a.car).org.equals(r.me.org) && a.time <= System.currentTimeMillis();
	}
}
