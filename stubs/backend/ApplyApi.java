// Part of the backend stand-in: a user's car applications.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.newest;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

/**
 * /carapply/*. A committed application waits for its checker (chkMan); list types "1"/"2" are
 * the user's open (and cancelled) applications of application type 1 (class car) and 2 (my class car), "4"/"5"
 * the closed ones, "3" the trips the driver has driven.
 */
class ApplyApi {

	static void register(BackendServer s, Store st) {
		s.route("/carapply/commit", r -> {
			Store.Account chk = st.account(r.s("chkMan"));
			long pst = Store.parse(r.s("preStartTime")), ped = Store.parse(r.s("preEndTime"));
			if (chk == null || !chk.checker || pst == 0 || ped < pst || r.s("startBourn") == null || r.s("bourn") == null)
				return fail("1", "申请信息不完整");
			Store.Apply a = new Store.Apply();
			a.id = st.newId();
			a.by = r.me.accId;
			a.type = "2".equals(r.s("type")) ? "2" : "1";
			if (a.type.equals("2")) {
				a.driver = r.s("driverId");
				a.car = r.s("carId");
				if (st.account(a.driver) == null || st.car(a.car) == null)
					return fail("1", "请选择驾驶员和车辆");
			}
			a.useType = r.s("useType");
			a.chkMan = chk.accId;
			a.saddr = r.s("startBourn");
			a.eaddr = r.s("bourn");
			a.num = r.s("ridingNum");
			a.reason = r.p.get("reason");
			a.pst = pst;
			a.ped = ped;
			a.created = System.currentTimeMillis();
			a.status = Store.PENDING;
			a.checks.add(check(st, chk.accId));
			st.applies.add(a);
			st.notify(chk.accId, a, r.me.realName + "提交了用车申请，请审批");
			return m("status", "success");
		});
		s.route("/carapply/bourns", r -> {
			List<Object> out = new ArrayList<>();
			for (String p : st.top(r.me.org).places) out.add(m("name", p));
			return obj(out);
		});
		s.route("/carapply/checkers", r -> {
			List<Object> out = new ArrayList<>();
			for (Store.Account a : st.accounts)
				if (a.checker && a.org.equals(r.me.org)) out.add(m("name", a.realName, "accId", a.accId));
			return obj(out);
		});
		s.route("/carapply/carusetypes", r -> ok(st.useTypes));
		s.route("/carapply/list", r -> {
			String type = String.valueOf(r.s("type"));
			List<Object> out = new ArrayList<>();
			for (Store.Apply a : newest(st.applies)) {
				boolean open = !a.status.equals(Store.FINISHED) && !a.status.equals(Store.REFUSED) && !a.status.equals(Store.CANCELLED);
				boolean in;
				if (type.equals("3")) in = r.me.accId.equals(a.driver) && a.sendBy != null && !open;
				else if (type.equals("1") || type.equals("2")) in = a.by.equals(r.me.accId) && a.type.equals(type) && (open || a.status.equals(Store.CANCELLED));
				else in = (type.equals("4") || type.equals("5")) && a.by.equals(r.me.accId) && a.type.equals(type.equals("5") ? "2" : "1") && !open;
				if (in) out.add(m("taskId", a.id, "addr", a.saddr + " - " + a.eaddr, "date", Store.fmt(a.pst, "yyyy年MM月"),
						"dtime", Store.fmt(a.pst, "yyyy-MM-dd HH:mm"), "isCancel", a.status.equals(Store.CANCELLED) ? 2 : 1));
			}
			return ok(page(r, out));
		});
		s.route("/carapply/cancel", r -> {
			Store.Apply a = st.apply(r.s("applyId"));
			if (a == null || !a.by.equals(r.me.accId)) return fail("1", "申请不存在");
			if (!a.status.equals(Store.PENDING) && !a.status.equals(Store.APPROVED) && !a.status.equals(Store.DISPATCHED))
				return fail("1", "该申请当前不能取消");
			String was = a.status;
			a.status = Store.CANCELLED;
			if (was.equals(Store.PENDING)) st.notify(a.chkMan, a, r.me.realName + "取消了用车申请");
			if (was.equals(Store.DISPATCHED)) st.notify(a.driver, a, r.me.realName + "取消了用车申请，该出车任务已取消");
			return ok("申请已取消", null);
		});
		s.route("/carapply/checkcancel", r -> {
			Store.Apply a = st.apply(r.s("applyId"));
			if (a == null) return fail("1", "申请不存在");
			return a.status.equals(Store.CANCELLED) ? fail("1", "该申请已被取消") : ok(null);
		});
		s.route("/carapply/usecar", r -> {
			for (Store.Apply a : st.applies) {
				if (!a.by.equals(r.me.accId) || !(a.status.equals(Store.RUNNING) || a.status.equals(Store.DISPATCHED))) continue;
				Store.Car c = st.car(a.car);
				Store.Account d = st.account(a.driver);
				Store.Point p = st.position(c);
				return ok(m("plateNumber", c.plate, "phone", d == null ? "" : d.phone, "lat", p.lat, "lng", p.lng,
						"logo", c.logo, "name", d == null ? "" : d.realName, "heading", p.heading));
			}
			return ok(null);
		});
	}

	static Store.Check check(Store st, String accId) {
		Store.Check c = new Store.Check();
		c.id = st.newId();
		c.accId = accId;
		c.status = "-1";
		return c;
	}

	/** The checks; history: in the approval history's codes, "0" waiting and "-1" refused (else "-1" and "0"). */
	static List<Object> checks(Store st, Store.Apply a, boolean history) {
		List<Object> out = new ArrayList<>();
		for (Store.Check c : a.checks) {
			String status = !history ? c.status : c.status.equals("-1") ? "0" : c.status.equals("0") ? "-1" : c.status;
			out.add(m("name", st.name(c.accId), "dtime", Store.fmt(c.time), "op", c.op, "status", status));
		}
		return out;
	}

	/** The application as /driver/applyinfo and the approval screens show it. */
	static Map<String, Object> info(Store st, Store.Apply a) {
		Store.Account by = st.account(a.by), d = st.account(a.driver);
		Store.Car c = st.car(a.car);
		String use = a.useType;
		for (Store.UseType u : st.useTypes) if (u.id.equals(a.useType)) use = u.name;
		return m("applyName", by.realName, "applyPhone", by.phone, "depName", st.org(by.dept).name,
				"pstTime", Store.fmt(a.pst), "pedTime", Store.fmt(a.ped), "saddr", a.saddr, "eaddr", a.eaddr, "useName", use,
				"pnum", a.num, "remark", a.reason, "driverPhone", d == null ? null : d.phone, "lisence", c == null ? null : c.plate,
				"driverName", d == null ? null : d.realName, "carId", a.car, "driverId", a.driver, "status", a.status,
				"type", Integer.parseInt(a.type));
	}

	static Object send(Store st, Store.Apply a) {
		return a.sendBy == null ? null : m("name", st.name(a.sendBy), "dtime", Store.fmt(a.sendTime));
	}

	/** info plus dispatch, statistics and checks: /driver/applyinfo's data. */
	static Map<String, Object> detail(Store st, Store.Apply a) {
		Map<String, Object> o = info(st, a);
		Store.Car c = st.car(a.car);
		double km = a.status.equals(Store.FINISHED) ? a.mileage : a.status.equals(Store.RUNNING) ? st.mileage(c, a.start, Long.MAX_VALUE) : 0;
		long end = a.end > 0 ? a.end : a.start > 0 ? System.currentTimeMillis() : 0;
		o.put("send", send(st, a));
		o.put("statistics", m("mileage", km, "duration", (end - a.start) / 1000,
				"times", a.start > 0 && c != null ? String.valueOf(st.alarmCount(c, a.start, end)) : null,
				"fuel", c == null ? 0 : km * c.fcphk / 100));
		o.put("check", checks(st, a, false));
		return o;
	}
}
