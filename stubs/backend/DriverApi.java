// Part of the backend stand-in: the driver's tasks.
package backend;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.ok;

/** /driver/*: tasks dispatched to the driver, started and ended by him; applyinfo serves every role. */
class DriverApi {

	static void register(BackendServer s, Store st) {
		s.route("/driver/driverlist", r -> {
			List<Store.Apply> mine = new ArrayList<>();
			for (Store.Apply a : st.applies)
				if (r.me.accId.equals(a.driver) && (a.status.equals(Store.DISPATCHED) || a.status.equals(Store.RUNNING))) mine.add(a);
			// The running task comes first, then the rest by planned start.
			mine.sort((a, b) -> a.status.equals(b.status) ? Long.compare(a.pst, b.pst) : a.status.equals(Store.RUNNING) ? -1 : 1);
			List<Object> out = new ArrayList<>();
			for (Store.Apply a : BackendServer.page(r, mine)) {
				Store.Account by = st.account(a.by);
				out.add(m("applyId", a.id, "saddr", a.saddr, "eaddr", a.eaddr, "sdtime", Store.fmt(a.pst), "edtime", Store.fmt(a.ped),
						"startTime", Store.fmt(a.start), "status", a.status, "real_name", by.realName, "phone", by.phone));
			}
			// The app reads data[0] unless data is null, so no tasks is sent as null.
			return ok(out.isEmpty() ? null : out);
		});
		s.route("/driver/applyinfo", r -> {
			Store.Apply a = st.apply(r.s("taskId"));
			if (a == null) return fail("1", "申请不存在");
			Store.Note n = st.note(r.s("mid"));
			if (n != null && n.accId.equals(r.me.accId)) n.read = true;
			return ok(ApplyApi.detail(st, a));
		});
		s.route("/driver/updateapplystart", r -> {
			Store.Apply a = task(st, r);
			if (a == null || !a.status.equals(Store.DISPATCHED)) return fail("1", "该任务当前不能开始");
			for (Store.Apply b : st.applies)
				if (r.me.accId.equals(b.driver) && b.status.equals(Store.RUNNING)) return fail("1", "您有正在执行的任务");
			a.status = Store.RUNNING;
			a.start = System.currentTimeMillis();
			st.notify(a.by, a, "司机" + r.me.realName + "已开始执行您的用车任务");
			return ok("任务已开始", null);
		});
		s.route("/driver/updateapplyend", r -> {
			Store.Apply a = task(st, r);
			if (a == null || !a.status.equals(Store.RUNNING)) return fail("1", "该任务当前不能结束");
			a.status = Store.FINISHED;
			a.end = System.currentTimeMillis();
			a.mileage = st.mileage(st.car(a.car), a.start, a.end);
			st.notify(a.by, a, "您的用车任务已结束");
			return ok("任务已结束", null);
		});
		s.route("/driver/getmilege", r -> {
			for (Store.Apply a : st.applies)
				if (r.me.accId.equals(a.driver) && a.status.equals(Store.RUNNING))
					return ok(String.format("%.2f", st.mileage(st.car(a.car), a.start, Long.MAX_VALUE)));
			return ok("0");
		});
	}

	private static Store.Apply task(Store st, BackendServer.Req r) {
		Store.Apply a = st.apply(r.s("taskId"));
		return a != null && r.me.accId.equals(a.driver) ? a : null;
	}
}
