// Part of the backend stand-in: notices published to organisations.
package backend;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.newest;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

/** /info/*. A published notice becomes a message (type "2") for every user of the chosen organisations. */
class InfoApi {

	static void register(BackendServer s, Store st) {
		s.route("/info/find", r -> {
			List<Object> out = new ArrayList<>();
			for (Store.Notice n : newest(st.notices))
				if (st.top(n.org) == st.top(r.me.org))
					out.add(m("infoId", n.id, "title", n.title, "infoType", n.infoType,
							"sendDatetime", Store.fmt(n.time), "createDatetime", Store.fmt(n.time)));
			return ok(page(r, out));
		});
		s.route("/info/load", r -> {
			Store.Notice n = notice(st, r.s("infoId"));
			return n == null ? fail("1", "公告不存在") : ok(show(st, n));
		});
		s.route("/info/childorgs", r -> {
			List<Object> out = new ArrayList<>();
			for (Store.Org o : st.orgs) if (o.parent != null && o.parent.equals(r.s("orgId"))) out.add(m("orgId", o.id, "name", o.name));
			return ok(out);
		});
		s.route("/info/insert", r -> {
			List<String> to = new ArrayList<>();
			for (String id : String.valueOf(r.s("toOrgId")).split(",")) if (st.org(id.trim()) != null) to.add(id.trim());
			if (r.s("title") == null || r.s("content") == null || to.isEmpty()) return fail("1", "请填写标题、内容和发布对象");
			Store.Notice n = new Store.Notice();
			n.id = st.newId();
			n.org = r.me.dept;
			n.by = r.me.accId;
			n.title = r.s("title");
			n.content = r.s("content");
			n.infoType = r.s("infoType");
			n.to = to;
			st.publish(n, System.currentTimeMillis());
			return ok("发布成功", null);
		});
	}

	static Store.Notice notice(Store st, String id) {
		for (Store.Notice n : st.notices) if (n.id.equals(id)) return n;
		return null;
	}

	/** A notice under the names both detail screens read (MoreNoticeDetailResult). */
	static Object show(Store st, Store.Notice n) {
		return m("title", n.title, "content", n.content, "createManName", st.name(n.by), "createDatetime", Store.fmt(n.time));
	}
}
