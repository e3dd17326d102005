// Part of the backend stand-in: approval, dispatch and approval history.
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
 * /manager/index/* and /approvalhistory/*. A checker sees the applications waiting for him
 * (applyType "1"); a dispatcher sees the agreed ones waiting for a car (applyType "2").
 * updateapply result: "1" agree, "2" refuse, "3" forward to transferId.
 */
class ManagerApi {

	static void register(BackendServer s, Store st) {
		s.route("/manager/index/aplist", r -> {
			List<Object> out = new ArrayList<>();
			for (Store.Apply a : newest(st.applies)) {
				Store.Account by = st.account(a.by);
				String applyType = a.status.equals(Store.PENDING) && r.me.accId.equals(a.chkMan) ? "1"
						: a.status.equals(Store.APPROVED) && r.me.dispatcher && by.org.equals(r.me.org) ? "2" : null;
				if (applyType == null) continue;
				out.add(m("applyId", a.id, "applyType", applyType, "type", a.type, "applyDate", Store.fmt(a.created),
						"realName", by.realName, "orgName", st.org(by.dept).name));
			}
			return ok(out);
		});
		s.route("/manager/index/pendapp", r -> {
			Store.Apply a = st.apply(r.s("applyId"));
			if (a == null) return fail("1", "申请不存在");
			Store.Check c = a.checks.get(a.checks.size() - 1);
			return ok(m("applyId", a.id, "checkId", c.id, "applyInfo", ApplyApi.info(st, a), "checkInfo", ApplyApi.checks(st, a, false)));
		});
		s.route("/manager/index/updateapply", r -> {
			Store.Apply a = st.apply(r.s("applyId"));
			if (a == null || !a.status.equals(Store.PENDING) || !r.me.accId.equals(a.chkMan)) return fail("1", "该申请已处理或已取消");
			Store.Check c = a.checks.get(a.checks.size() - 1);
			String result = String.valueOf(r.s("result")), comment = r.s("comment");
			Store.Account to = st.account(r.s("transferId"));
			if (result.equals("3") && (to == null || !to.checker || to == r.me)) return fail("1", "请选择其他审批人");
			if (!result.equals("1") && !result.equals("2") && !result.equals("3")) return fail("1", "审批结果无效");
			long now = System.currentTimeMillis();
			c.time = now;
			c.status = result.equals("2") ? "0" : "1";
			if (result.equals("1")) {
				c.op = comment == null ? "同意" : comment;
				if (a.type.equals("2")) {
					// The applicant chose car and driver himself: agreeing dispatches them.
					a.status = Store.DISPATCHED;
					a.sendBy = r.me.accId;
					a.sendTime = now;
					st.notify(a.driver, a, "您有新的出车任务");
				} else {
					a.status = Store.APPROVED;
					for (Store.Account d : st.accounts)
						if (d.dispatcher && d.org.equals(r.me.org)) st.notify(d.accId, a, "有新的用车申请等待派车");
				}
				st.notify(a.by, a, "您的用车申请已通过审批");
			} else if (result.equals("2")) {
				c.op = comment == null ? "拒绝" : comment;
				a.status = Store.REFUSED;
				st.notify(a.by, a, "您的用车申请被驳回");
			} else {
				c.op = "转交" + to.realName + "审批" + (comment == null ? "" : "：" + comment);
				a.chkMan = to.accId;
				a.checks.add(ApplyApi.check(st, to.accId));
				st.notify(to.accId, a, r.me.realName + "转交给您一份用车申请，请审批");
				st.notify(a.by, a, "您的用车申请已转交" + to.realName + "审批");
			}
			act(st, r.me.accId, a, result.equals("1") ? "-1" : result.equals("2") ? "0" : "-2");
			return ok("审批成功", null);
		});
		s.route("/manager/index/freedrivers", r -> {
			long from = Store.parse(r.s("applyStartTime")), to = Store.parse(r.s("applyEndTime"));
			List<Object> out = new ArrayList<>();
			for (Store.Account d : st.accounts)
				if (d.uType.equals("1") && d.org.equals(r.me.org) && !st.busy(true, d.accId, from, to)
						&& (r.s("driverName") == null || d.realName.contains(r.s("driverName"))))
					out.add(m("id", d.accId, "na", d.realName));
			return ok(out);
		});
		s.route("/manager/index/freecars", r -> {
			long from = Store.parse(r.s("applyStartTime")), to = Store.parse(r.s("applyEndTime"));
			String driver = r.s("driverId"), plate = r.s("plateNumber");
			List<Object> bound = new ArrayList<>(), other = new ArrayList<>();
			for (Store.Car c : st.cars) {
				if (!c.org.equals(r.me.org) || st.busy(false, c.id, from, to) || plate != null && !c.plate.contains(plate)) continue;
				boolean b = driver != null && driver.equals(c.driver);
				(b ? bound : other).add(m("id", c.id, "na", c.plate, "number", c.plate, "isBind", b ? "1" : "0", "logo", c.logo));
			}
			bound.addAll(other);
			Map<String, Object> o = ok(bound);
			o.putAll(obj(bound)); // the passenger's form reads it in the org.json style
			return o;
		});
		s.route("/manager/index/updateordercar", r -> {
			Store.Apply a = st.apply(r.s("applyId"));
			Store.Car c = st.car(r.s("carId"));
			Store.Account d = st.account(r.s("driverId"));
			if (a == null || !a.status.equals(Store.APPROVED) || !r.me.dispatcher) return fail("1", "该申请已处理或已取消");
			if (c == null || d == null || !d.uType.equals("1")) return fail("1", "请选择驾驶员和车辆");
			if (st.busy(false, c.id, a.pst, a.ped) || st.busy(true, d.accId, a.pst, a.ped)) return fail("1", "所选车辆或驾驶员在该时段已有任务");
			a.car = c.id;
			a.driver = d.accId;
			a.sendBy = r.me.accId;
			a.sendTime = System.currentTimeMillis();
			a.status = Store.DISPATCHED;
			st.notify(a.by, a, "您的用车申请已派车：" + c.plate + "，驾驶员" + d.realName);
			st.notify(d.accId, a, "您有新的出车任务");
			act(st, r.me.accId, a, "1");
			return ok("派车成功", null);
		});
		s.route("/approvalhistory/find", r -> {
			List<Object> out = new ArrayList<>();
			for (Store.Act x : newest(st.acts))
				if (x.accId.equals(r.me.accId))
					out.add(m("applyId", x.applyId, "type", x.type, "realName", st.name(st.apply(x.applyId).by), "datetime", Store.fmt(x.time)));
			return ok(page(r, out));
		});
		s.route("/approvalhistory/load", r -> {
			Store.Apply a = st.apply(r.s("applyId"));
			if (a == null) return fail("1", "申请不存在");
			return ok(m("detail", ApplyApi.info(st, a), "dispatch", ApplyApi.send(st, a), "check", ApplyApi.checks(st, a, true)));
		});
	}

	private static void act(Store st, String accId, Store.Apply a, String type) {
		Store.Act x = new Store.Act();
		x.accId = accId;
		x.applyId = a.id;
		x.type = type;
		x.time = System.currentTimeMillis();
		st.acts.add(x);
	}
}
