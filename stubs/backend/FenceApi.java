// Part of the backend stand-in: electronic fences.
package backend;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

/** /fence/*. type "0" is a circle (centre, then a point on its edge), "1"/"2" polygons. */
class FenceApi {

	static void register(BackendServer s, Store st) {
		s.route("/fence/find", r -> {
			List<Object> out = new ArrayList<>();
			for (Store.Fence f : st.fences) out.add(m("fenId", f.id, "name", f.name, "status", f.status));
			return ok(page(r, out));
		});
		s.route("/fence/updatesta", r -> {
			Store.Fence f = fence(st, r.s("fenceId"));
			if (f == null) return fail("1", "围栏不存在");
			f.status = "1".equals(r.s("status")) ? "1" : "0";
			return ok("设置成功", null);
		});
		s.route("/fence/loadfence", r -> {
			Store.Fence f = fence(st, r.s("fenceId"));
			if (f == null) return fail("1", "围栏不存在");
			List<Object> cars = new ArrayList<>();
			for (String id : f.cars) {
				Store.Car c = st.car(id);
				Store.Point p = st.position(c);
				cars.add(m("latitude", p.lat, "longitude", p.lng, "license", c.plate, "logo", c.logo));
			}
			return ok(m("useType", f.useType, "effectiveStarttime", f.start, "effectiveEndtime", f.end, "type", f.type,
					"latitudes", f.lats, "longitudes", f.lngs, "cars", cars));
		});
	}

	private static Store.Fence fence(Store st, String id) {
		for (Store.Fence f : st.fences) if (f.id.equals(id)) return f;
		return null;
	}
}
