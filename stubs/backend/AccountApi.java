// Part of the backend stand-in: splash, login, SMS codes, registration and the person pages.
package backend;

import java.util.Random;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.ok;

/** /login/* and /individual/*. SMS codes are made up and printed, never sent. */
class AccountApi {

	static void register(BackendServer s, Store st) {
		s.openRoute("/login/welcome", r -> {
			Store.Settings set = st.settings;
			String base = set.welcomeBase == null || set.welcomeBase.isEmpty() ? s.baseUrl() : set.welcomeBase;
			String pic = set.welcomePic == null || set.welcomePic.isEmpty() ? null : set.welcomePic;
			return ok(m("baseUrl", base, "pic", m("showTime", set.showTime, "aUrl", pic)));
		});
		s.openRoute("/login/version", r -> ok(m("isNew", st.settings.isNew,
				"version", m("isForce", st.settings.isForce, "url", st.settings.updateUrl, "prompt", st.settings.prompt))));
		s.openRoute("/login/validate", r -> {
			Store.Account a = r.s("accName") == null ? null : st.byName(r.s("accName"));
			if (a == null || !a.password.equals(r.p.get("accPasswd"))) return fail("1", "账号或密码错误");
			String token = UUID.randomUUID().toString().replace("-", "");
			st.tokens.put(token, a.accId);
			return ok("登录成功", user(st, a, token));
		});
		s.openRoute("/login/verifycode", r -> {
			String phone = r.s("phone");
			if (phone == null || !phone.matches("1\\d{10}")) return fail("1", "手机号码格式不正确");
			String code = String.format("%04d", new Random().nextInt(10000));
			st.sms.put(phone, code);
			System.out.println("[backend] SMS code for " + phone + ": " + code);
			return ok("验证码已发送", m("result", "1"));
		});
		s.openRoute("/login/checkaccount", r -> r.s("phone") == null || st.byName(r.s("phone")) != null
				? fail("1", "该手机号已注册") : ok(null));
		s.openRoute("/login/checkverifycode", r -> codeOk(st, r.s("phone"), r.s("verifyCode")) ? ok(null) : fail("1", "验证码错误"));
		s.openRoute("/login/register", r -> {
			String phone = r.s("accName");
			if (!codeOk(st, phone, r.s("verifyCode"))) return fail("1", "验证码错误");
			Store.Org org = null;
			for (Store.Org o : st.orgs) if (o.code != null && o.code.equalsIgnoreCase(String.valueOf(r.s("orgId")))) org = o;
			if (org == null) return fail("1", "20007");
			if (st.byName(phone) != null) return fail("1", "该手机号已注册");
			if (r.s("accPwd") == null || r.s("realName") == null) return fail("1", "请填写完整信息");
			Store.Account a = new Store.Account();
			a.accId = st.newId();
			a.accName = a.phone = phone;
			a.password = r.s("accPwd");
			a.uType = "1".equals(r.s("userType")) ? "1" : "2";
			a.realName = r.s("realName");
			a.gender = r.s("gender");
			a.org = a.dept = org.id;
			a.place = org.places.isEmpty() ? "" : org.places.get(0);
			st.accounts.add(a);
			st.sms.remove(phone);
			return ok("注册成功", null);
		});
		s.openRoute("/login/newpasswd", r -> {
			String phone = r.s("phone");
			if (!codeOk(st, phone, r.s("verifycode"))) return fail("1", "验证码错误");
			Store.Account a = st.byName(phone);
			if (a == null) return fail("1", "该手机号未注册");
			if (r.s("passwd") == null) return fail("1", "请输入新密码");
			a.password = r.s("passwd");
			st.sms.remove(phone);
			return ok("密码重置成功", null);
		});
		s.openRoute("/login/logout", r -> {
			st.tokens.remove(r.s("token"));
			return ok("退出成功", null);
		});
		s.route("/individual/updateaccinfo", r -> {
			if (r.s("realName") == null || r.s("phone") == null) return fail("1", "请填写完整信息");
			r.me.realName = r.s("realName");
			r.me.phone = r.s("phone");
			if (r.s("gender") != null) r.me.gender = r.s("gender");
			return ok("修改成功", null);
		});
		s.route("/individual/updateaccpsw", r -> {
			if (!r.me.password.equals(r.p.get("psw"))) return fail("1", "原密码错误");
			if (r.s("nPsw") == null) return fail("1", "请输入新密码");
			r.me.password = r.s("nPsw");
			return ok("密码修改成功，请重新登录", null);
		});
		s.route("/individual/insertfeback", r -> {
			if (r.s("content") == null) return fail("1", "请输入您的意见");
			st.feedback.add(r.me.accId + ": " + r.s("content"));
			return ok("提交成功", null);
		});
	}

	private static boolean codeOk(Store st, String phone, String code) {
		return phone != null && code != null && code.equals(st.sms.get(phone));
	}

	/** The login reply's user, under bean/User's JSON names. */
	static Object user(Store st, Store.Account a, String token) {
		Store.Org org = st.top(a.org), dept = st.org(a.dept);
		return m("accId", a.accId, "token", token, "accName", a.accName, "realName", a.realName, "uType", a.uType,
				"mobilePhone", a.phone, "gender", a.gender, "orgId", org.id, "orgName", org.name, "logo", org.logo,
				"belongOrgId", dept.id, "beloingOrgName", dept.name, "resSwitch", a.resSwitch,
				"zhxy", a.place == null ? "" : a.place, "lat", String.valueOf(org.lat), "lng", String.valueOf(org.lng));
	}
}
