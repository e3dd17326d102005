// Part of the backend stand-in: the server's state, held in memory and loaded from seed.json.
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server knows: organisations, accounts, cars with their GPS points, fences,
 * notices, applications and notifications. Seed times are relative: "D HH:mm" is D days from
 * today, a bare number is minutes from the moment the store was loaded.
 */
public class Store {

	/** Application states; "7" (running) is the one the driver screen tests. */
	static final String PENDING = "1", REFUSED = "2", APPROVED = "3", DISPATCHED = "5", RUNNING = "7",
			FINISHED = "8", CANCELLED = "9";

	public static class Settings { public String welcomePic, welcomeBase, updateUrl, prompt; public int showTime, isNew, isForce; }
	public static class Org { public String id, code, name, logo, parent; public double lat, lng; public List<String> places; }
	public static class Account {
		public String accId, accName, password, uType, realName, phone, gender, org, dept, resSwitch, place;
		public boolean checker, dispatcher;
		public Set<Integer> alerts = new HashSet<>();
		public Set<String> readAlarms = new HashSet<>();
	}
	public static class UseType { public String id, name; }
	public static class Car {
		public String id, plate, modelId, model, logo, org, driver, sign, rpm, maintain, insurance, review;
		public double lat, lng, heading, mileage, fcphk;
		public transient List<Point> points = new ArrayList<>();
	}
	public static class Point { public long time; public double lat, lng, heading, speed; }
	public static class Trip { public String car, start, end; public double[][] pts; public transient long t0, t1; }
	public static class Stop { public String car, from, to; public double lat, lng; public transient long t0, t1; }
	public static class Alarm { public String id, car, at, addr; public int type; public transient long time; }
	public static class Fence { public String id, name, status, useType, start, end, type; public double[] lats, lngs; public List<String> cars; }
	public static class Notice { public String id, org, by, title, content, infoType, at; public List<String> to; public transient long time; }
	public static class Check { public String id, accId, status, op; public long time; }
	public static class Apply {
		public String id, by, type, useType, chkMan, saddr, eaddr, num, reason, status, car, driver, sendBy;
		public long created, pst, ped, sendTime, start, end;
		public double mileage;
		public List<Check> checks = new ArrayList<>();
	}
	/** One step an approver took, for /approvalhistory: "1" dispatched, "0" refused, "-1" agreed, "-2" forwarded. */
	public static class Act { public String accId, applyId, type; public long time; }
	public static class Note { public String id, accId, type, itype, detailid, title; public long time; public boolean read; }

	public static class Seed {
		Settings settings;
		public List<Org> orgs;
		public List<Account> accounts;
		public List<UseType> useTypes;
		public List<Car> cars;
		public List<Trip> trips;
		public List<Stop> stops;
		public List<Alarm> alarms;
		public List<Fence> fences;
		public List<Notice> notices;
	}

	public final long loaded = System.currentTimeMillis();
	public final Settings settings;
	public final List<Org> orgs;
	public final List<Account> accounts;
	public final List<UseType> useTypes;
	public final List<Car> cars;
	public final List<Trip> trips;
	public final List<Stop> stops;
	public final List<Alarm> alarms;
	public final List<Fence> fences;
	public final List<Notice> notices = new ArrayList<>();
	public final List<Apply> applies = new ArrayList<>();
	public final List<Act> acts = new ArrayList<>();
	public final List<Note> notes = new ArrayList<>();
	public final List<String> feedback = new ArrayList<>();
	public final Map<String, String> tokens = new HashMap<>();
	public final Map<String, String> sms = new HashMap<>();
	private int seq = 1000;

	Store(Seed s) {
		settings = s.settings;
		orgs = s.orgs;
		accounts = s.accounts;
		useTypes = s.useTypes;
		cars = s.cars;
		trips = s.trips;
		stops = s.stops;
		alarms = s.alarms;
		fences = s.fences;
		for (Trip t : trips) {
			t.t0 = rel(t.start);
			t.t1 = rel(t.end);
			// a trip under way is today's, even just after midnight
			if (t.t1 > loaded) t.t0 = Math.max(t.t0, rel("0 00:00"));
			addPoints(car(t.car), t);
		}
		for (Stop st : stops) {
			st.t0 = rel(st.from);
			st.t1 = rel(st.to);
		}
		for (Alarm a : alarms) {
			a.time = rel(a.at);
			a.id = newId();
		}
		for (Notice n : s.notices) publish(n, rel(n.at));
	}

	static Store load() {
		try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), "UTF-8")) {
			return new Store(new Gson().fromJson(in, Seed.class));
		} catch (Exception e) {
			throw new IllegalStateException("cannot read /backend/seed.json", e);
		}
	}

	/** The last SMS code made up for a phone, or null. */
	public synchronized String lastSms(String phone) {
		return sms.get(phone);
	}

	public synchronized Account account(String accId) {
		for (Account a : accounts) if (a.accId.equals(accId)) return a;
		return null;
	}

	Account byName(String name) {
		for (Account a : accounts) if (a.accName.equals(name) || name.equals(a.phone)) return a;
		return null;
	}

	public synchronized Apply apply(String id) {
		for (Apply a : applies) if (a.id.equals(id)) return a;
		return null;
	}

	Org org(String id) {
		for (Org o : orgs) if (o.id.equals(id)) return o;
		return null;
	}

	/** The organisation at the top of id's tree. */
	Org top(String id) {
		Org o = org(id);
		while (o != null && o.parent != null) o = org(o.parent);
		return o;
	}

	Car car(String id) {
		for (Car c : cars) if (c.id.equals(id)) return c;
		return null;
	}

	String name(String accId) {
		Account a = accId == null ? null : account(accId);
		return a == null ? null : a.realName;
	}

	String newId() {
		return String.valueOf(++seq);
	}

	// ---- time ----

	long rel(String s) {
		s = s.trim();
		if (s.indexOf(' ') < 0) return loaded + Long.parseLong(s.replace("+", "")) * 60000;
		String[] p = s.split(" ");
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(loaded);
		c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(p[0].replace("+", "")));
		String[] hm = p[1].split(":");
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
		c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	static String fmt(long t) {
		return t == 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t);
	}

	static String fmt(long t, String pattern) {
		return new SimpleDateFormat(pattern).format(t);
	}

	/** Reads "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss"; 0 when it can't. */
	static long parse(String s) {
		if (s == null) return 0;
		s = s.trim();
		String[] pats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
		for (String p : pats) {
			try {
				if (s.length() == p.length()) return new SimpleDateFormat(p).parse(s).getTime();
			} catch (Exception e) {
				return 0;
			}
		}
		return 0;
	}

	static String span(long ms) {
		long m = Math.max(0, ms) / 60000;
		return m >= 60 ? m / 60 + "小时" + m % 60 + "分钟" : m + "分钟";
	}

	// ---- cars and their points ----

	private void addPoints(Car c, Trip t) {
		int n = t.pts.length;
		for (int i = 0; i < n; i++) {
			Point p = new Point();
			p.time = n == 1 ? t.t0 : t.t0 + (t.t1 - t.t0) * i / (n - 1);
			p.lat = t.pts[i][0];
			p.lng = t.pts[i][1];
			if (i > 0) {
				Point q = c.points.get(c.points.size() - 1);
				p.heading = bearing(q, p);
				p.speed = km(q, p) / Math.max(1, p.time - q.time) * 3600000;
			}
			c.points.add(p);
		}
		c.points.sort((a, b) -> Long.compare(a.time, b.time));
	}

	static double km(Point a, Point b) {
		double r = Math.PI / 180, dLat = (b.lat - a.lat) * r, dLng = (b.lng - a.lng) * r;
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a.lat * r) * Math.cos(b.lat * r) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(h));
	}

	static double bearing(Point a, Point b) {
		double r = Math.PI / 180, y = Math.sin((b.lng - a.lng) * r) * Math.cos(b.lat * r);
		double x = Math.cos(a.lat * r) * Math.sin(b.lat * r) - Math.sin(a.lat * r) * Math.cos(b.lat * r) * Math.cos((b.lng - a.lng) * r);
		return (Math.atan2(y, x) / r + 360) % 360;
	}

	/** The car's points in [from, to], never past now. */
	List<Point> points(Car c, long from, long to) {
		List<Point> out = new ArrayList<>();
		long end = Math.min(to, System.currentTimeMillis());
		for (Point p : c.points) if (p.time >= from && p.time <= end) out.add(p);
		return out;
	}

	double mileage(Car c, long from, long to) {
		List<Point> ps = points(c, from, to);
		double d = 0;
		for (int i = 1; i < ps.size(); i++) d += km(ps.get(i - 1), ps.get(i));
		return d;
	}

	/** Where the car is now: its last point so far, else its seeded position. */
	Point position(Car c) {
		List<Point> ps = points(c, 0, Long.MAX_VALUE);
		if (!ps.isEmpty()) return ps.get(ps.size() - 1);
		Point p = new Point();
		p.lat = c.lat;
		p.lng = c.lng;
		p.heading = c.heading;
		return p;
	}

	int alarmCount(Car c, long from, long to) {
		int n = 0;
		for (Alarm a : alarms) if (a.car.equals(c.id) && a.time >= from && a.time <= to) n++;
		return n;
	}

	/** True when the driver or car (field "driver" or "car") is taken by a dispatched or running trip in [s, e]. */
	boolean busy(boolean driver, String id, long s, long e) {
		for (Apply a : applies) {
			if (!id.equals(driver ? a.driver : a.car)) continue;
			if (RUNNING.equals(a.status)) return true;
			if (DISPATCHED.equals(a.status) && s > 0 && e > 0 && a.pst < e && a.ped > s) return true;
		}
		return false;
	}

	// ---- notifications ----

	void notify(String accId, Apply a, String title) {
		if (accId == null) return;
		Note n = new Note();
		n.id = newId();
		n.accId = accId;
		n.type = "1";
		n.itype = a.car != null ? "2" : "1";
		n.detailid = a.id;
		n.title = title;
		n.time = System.currentTimeMillis();
		notes.add(n);
	}

	/** Stores a notice and leaves a message for every user in the chosen organisations or below them. */
	void publish(Notice n, long time) {
		n.time = time;
		notices.add(n);
		for (Account a : accounts) {
			boolean reached = false;
			for (Org o = org(a.dept); o != null && !reached; o = o.parent == null ? null : org(o.parent))
				reached = n.to.contains(o.id);
			if (!reached) continue;
			Note m = new Note();
			m.id = newId();
			m.accId = a.accId;
			m.type = "2";
			m.detailid = n.id;
			m.title = n.title;
			m.time = time;
			notes.add(m);
		}
	}

	Note note(String id) {
		for (Note n : notes) if (n.id.equals(id)) return n;
		return null;
	}
}
