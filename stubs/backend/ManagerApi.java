// Part of the backend stand-in: approval, dispatch and approval history.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.both;
import static backend.BackendServer.fail;
import static backend.BackendServer.m;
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
			for (int i = st.applies.size() - 1; i >= 0; i--) {
				Store.Apply a = st.applies.get(i);
				Store.Account by = st.account(a.by);
				String applyType = a.status.equals(Store.PENDING) && r.me.accId.equals(a.chkMan) ? "1"
						: a.status.equals(Store.APPROVED) && r.me.dispatcher && by.org.equals(r.me.org) ? "2" : null;
				if (applyType == null) continue;
				Store.Check c = a.checks.get(a.checks.size() - 1);
				out.add(m("applyId", a.id, "applyType", applyType, "type", a.type, "applyDate", Store.fmt(a.created),
						"realName", by.realName, "orgName", st.org(by.dept).name, "accId", by.accId, "checkId", c.id, "orgId", by.org));
			}
			return ok(out);
		});
		s.route("/manager/index/pendapp", r -> {
			Store.Apply a = st.apply(String.valueOf(r.s("applyId")));
			if (a == null) return fail("1", "申请不存在");
			Store.Check c = a.checks.get(a.checks.size() - 1);
			return ok(m("applyId", a.id, "checkId", c.id, "applyInfo", ApplyApi.info(st, a), "checkInfo", ApplyApi.checks(st, a)));
		});
		s.route("/manager/index/updateapply", r -> {
			Store.Apply a = st.apply(String.valueOf(r.s("applyId")));
			if (a == null || !a.status.equals(Store.PENDING) || !r.me.accId.equals(a.chkMan)) return fail("1", "该申请已处理或已取消");
			Store.Check c = a.checks.get(a.checks.size() - 1);
			String result = String.valueOf(r.s("result")), comment = r.s("comment");
			Store.Account to = r.s("transferId") == null ? null : st.account(r.s("transferId"));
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
				(b ? bound : other).add(m("id", c.id, "na", c.plate, "number", c.plate, "isBind", b ? "1" : "0",
						"logo", c.logo, "br", c.brand, "tp", c.tp));
			}
			bound.addAll(other);
			return both(bound);
		});
		s.route("/manager/index/updateordercar", r -> {
			Store.Apply a = st.apply(String.valueOf(r.s("applyId")));
			Store.Car c = r.s("carId") == null ? null : st.car(r.s("carId"));
			Store.Account d = r.s("driverId") == null ? null : st.account(r.s("driverId"));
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
			for (int i = st.acts.size() - 1; i >= 0; i--) {
				Store.Act x = st.acts.get(i);
				if (!x.accId.equals(r.me.accId)) continue;
				Store.Account by = st.account(st.apply(x.applyId).by);
				out.add(m("applyId", x.applyId, "type", x.type, "realName", by.realName, "orgName", st.org(by.dept).name,
						"datetime", Store.fmt(x.time)));
			}
			return ok(page(r, out));
		});
		s.route("/approvalhistory/load", r -> {
			Store.Apply a = st.apply(String.valueOf(r.s("applyId")));
			if (a == null) return fail("1", "申请不存在");
			List<Object> checks = ApplyApi.checks(st, a);
			// this detail reads "0" as waiting and "-1" as refused
			for (Object o : checks) {
				@SuppressWarnings("unchecked")
				Map<String, Object> c = (Map<String, Object>) o;
				c.put("status", "-1".equals(c.get("status")) ? "0" : "0".equals(c.get("status")) ? "-1" : c.get("status"));
			}
			return ok(m("detail", ApplyApi.info(st, a), "dispatch", ApplyApi.send(st, a), "check", checks));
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
