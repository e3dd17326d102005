// Part of the backend stand-in: cars, their positions, alarms, trips and stops.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.newest;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

/**
 * /car/*, answered from the seeded cars and the GPS points of their trips. Points dated later
 * than now stay hidden until their time comes, so a trip under way grows while it is watched.
 */
class CarApi {

	static void register(BackendServer s, Store st) {
		s.route("/car/dynamic/findcarlist", r -> {
			List<String> ids = r.s("carIds") == null ? null : Arrays.asList(r.s("carIds").split(","));
			List<Object> out = new ArrayList<>();
			for (Store.Car c : orgCars(st, r))
				if ((ids == null || ids.contains(c.id)) && (r.s("license") == null || c.plate.contains(r.s("license").trim())))
					out.add(m("carId", c.id, "license", c.plate, "logo", c.logo,
							"num", String.valueOf(st.alarmCount(c, 0, System.currentTimeMillis()))));
			return ok(page(r, out));
		});
		s.route("/car/dynamic/findgpsmap", r -> {
			List<Object> out = new ArrayList<>();
			for (Store.Car c : orgCars(st, r)) {
				Store.Point p = st.position(c);
				out.add(m("carId", c.id, "license", c.plate, "modelId", c.modelId, "latitude", p.lat, "longitude", p.lng,
						"heading", p.heading, "sign", Integer.parseInt(c.sign)));
			}
			return ok(out);
		});
		s.route("/car/dynamic/loadcarmap", r -> {
			Store.Car c = st.car(r.s("carId"));
			return c == null ? fail("1", "车辆不存在") : ok(m("logo", c.logo, "driverName", st.name(c.driver)));
		});
		s.route("/car/dynamic/findcaralarm", r -> {
			List<Object> out = new ArrayList<>();
			for (Store.Alarm a : newest(st.alarms))
				if (a.car.equals(r.s("carId")) && a.time <= System.currentTimeMillis())
					out.add(m("sign", String.valueOf(a.type), "time", Store.fmt(a.time)));
			return ok(page(r, out));
		});
		s.route("/car/dynamic/findcartracegps", r -> {
			Store.Car c = st.car(r.s("carId"));
			if (c == null) return fail("1", "车辆不存在");
			long after = r.s("time") == null ? st.rel("0 00:00") - 1 : Long.parseLong(r.s("time").trim());
			List<Object> trace = new ArrayList<>();
			for (Store.Point p : st.points(c, after + 1, Long.MAX_VALUE))
				trace.add(m("time", p.time, "heading", p.heading, "latitude", p.lat, "longitude", p.lng));
			Store.Point p = st.position(c);
			return ok(m("traceList", trace, "carInfo", m("latitude", p.lat, "longitude", p.lng, "sign", c.sign,
					"heading", p.heading, "speed", Math.round(p.speed), "rpm", c.rpm)));
		});
		s.route("/car/history/findcartrace", r -> {
			Store.Car c = st.car(r.s("carId"));
			long day = Store.parse(r.s("date")), now = System.currentTimeMillis();
			List<Object> out = new ArrayList<>();
			for (Store.Trip t : st.trips) {
				if (!t.car.equals(c.id) || t.t0 < day || t.t0 >= day + 86400000L || t.t0 > now) continue;
				long end = Math.min(t.t1, now);
				double km = st.mileage(c, t.t0, end), hours = (end - t.t0) / 3600000.0;
				out.add(m("startTime", Store.fmt(t.t0), "stopTime", Store.fmt(end), "startLatitude", t.pts[0][0],
						"startLongitude", t.pts[0][1], "mileage", km, "duration", Store.span(end - t.t0), "fcphk", c.fcphk,
						"times", String.valueOf(st.alarmCount(c, t.t0, end)), "fuel", km * c.fcphk / 100,
						"avgSpeed", hours > 0 ? km / hours : 0));
			}
			return ok(page(r, out));
		});
		s.route("/car/history/findcardocked", r -> {
			Store.Car c = st.car(r.s("carId"));
			long day = Store.parse(r.s("date")), now = System.currentTimeMillis();
			List<Object> out = new ArrayList<>();
			for (Store.Stop p : st.stops)
				if (p.car.equals(c.id) && p.t0 >= day && p.t0 < day + 86400000L && p.t0 <= now)
					out.add(m("fLatitude", p.lat, "fLongitude", p.lng, "fTime", Store.fmt(p.t0), "lTime", Store.fmt(Math.min(p.t1, now)),
							"duration", Store.span(Math.min(p.t1, now) - p.t0), "logo", c.logo));
			return ok(out);
		});
		s.route("/car/history/findcargps", r -> {
			List<Object> out = new ArrayList<>();
			for (Store.Point p : st.points(st.car(r.s("carId")), Store.parse(r.s("sdate")), Store.parse(r.s("edate"))))
				out.add(m("latitude", p.lat, "longitude", p.lng));
			return ok(out);
		});
		s.route("/car/findcar", r -> {
			List<Object> out = new ArrayList<>();
			for (Store.Car c : orgCars(st, r))
				if (r.s("plateNumber") == null || c.plate.contains(r.s("plateNumber").trim()))
					out.add(m("vehicleId", c.id, "plateNumber", c.plate, "logo", c.logo));
			return ok(page(r, out));
		});
		s.route("/car/loadcar", r -> {
			Store.Car c = st.car(r.s("vehicleId"));
			if (c == null) return fail("1", "车辆不存在");
			return ok(m("orgName", st.org(c.org).name, "carModelName", c.model,
					"totalMileage", c.mileage + st.mileage(c, 0, Long.MAX_VALUE), "maintainTime", Store.parse(c.maintain),
					"insuranceExpiredTime", Store.parse(c.insurance), "nextAnnualReviewTime", Store.parse(c.review)));
		});
	}

	private static List<Store.Car> orgCars(Store st, BackendServer.Req r) {
		List<Store.Car> out = new ArrayList<>();
		for (Store.Car c : st.cars) if (c.org.equals(r.me.org)) out.add(c);
		return out;
	}
}
