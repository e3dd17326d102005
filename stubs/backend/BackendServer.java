// Part of the backend stand-in: the HTTP server, its routing, form parsing and JSON replies.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's backend, stood in for on 127.0.0.1. Every path is a POST form under /iov_inter;
 * requests other than the login ones carry accId and token. Run main for a server on the
 * command line, or BackendServer.start(0) in a test.
 */
public class BackendServer {

	static final String CONTEXT = "/iov_inter";

	/** One endpoint: takes the request, returns the object sent back as JSON. */
	interface Api {
		Object handle(Req r);
	}

	/** The form fields of one request and the account its token belongs to (null before login). */
	static class Req {
		Map<String, String> p = new HashMap<>();
		Store.Account me;

		/** A field, or null when it is absent, empty or the text "null". */
		String s(String k) {
			String v = p.get(k);
			return v == null || v.isEmpty() || v.equals("null") ? null : v;
		}

		int i(String k, int def) {
			try {
				return Integer.parseInt(s(k).trim());
			} catch (Exception e) {
				return def;
			}
		}
	}

	private final HttpServer http;
	private final Store store;
	private final Map<String, Api> routes = new HashMap<>();
	private final Set<String> open = new HashSet<>();

	private BackendServer(int port, Store store) throws Exception {
		this.store = store;
		AccountApi.register(this, store);
		ApplyApi.register(this, store);
		DriverApi.register(this, store);
		ManagerApi.register(this, store);
		CarApi.register(this, store);
		FenceApi.register(this, store);
		InfoApi.register(this, store);
		NotificationApi.register(this, store);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext(CONTEXT, this::serve);
		http.start();
	}

	/** Starts a server on the port (0 for a free one) with a fresh store from the seed. */
	public static BackendServer start(int port) throws Exception {
		return new BackendServer(port, Store.load());
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
	}

	public Store store() {
		return store;
	}

	public void stop() {
		http.stop(0);
	}

	/** A path that needs a session. */
	void route(String path, Api api) {
		routes.put(path, api);
	}

	/** A path served without a session (login, registration, splash). */
	void openRoute(String path, Api api) {
		routes.put(path, api);
		open.add(path);
	}

	public static void main(String[] args) throws Exception {
		BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Backend stand-in running; base URL: " + s.baseUrl());
	}

	private void serve(HttpExchange ex) {
		Object reply;
		try {
			String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
			Api api = routes.get(path);
			Req r = new Req();
			readForm(ex, r.p);
			if (api == null) {
				reply = fail("404", "no such path: " + path);
			} else {
				synchronized (store) {
					String accId = store.tokens.get(r.s("token"));
					r.me = accId != null && accId.equals(r.s("accId")) ? store.account(accId) : null;
					reply = r.me == null && !open.contains(path) ? fail("20010", "登录已失效，请重新登录") : api.handle(r);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = fail("500", "服务器错误");
		}
		try {
			byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			ex.sendResponseHeaders(200, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Reads the url-encoded body (xUtils' form of string parameters) into p. */
	private static void readForm(HttpExchange ex, Map<String, String> p) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
		}
		for (String kv : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			int eq = kv.indexOf('=');
			if (eq > 0) p.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
		}
	}

	// ---- replies ----

	/** A map from alternating keys and values; null values are left out. */
	static Map<String, Object> m(Object... kv) {
		Map<String, Object> o = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	/** The Gson style: {"code":"0","message":..,"data":..}. */
	static Map<String, Object> ok(String message, Object data) {
		return m("code", "0", "message", message, "data", data);
	}

	static Map<String, Object> ok(Object data) {
		return ok("操作成功", data);
	}

	static Map<String, Object> fail(String code, String message) {
		return m("code", code, "message", message, "status", "error");
	}

	/** The org.json style: {"status":"success","obj":[..]}. */
	static Map<String, Object> obj(List<?> list) {
		return m("status", "success", "obj", list);
	}

	/** A copy of the list, last added first. */
	static <T> List<T> newest(List<T> all) {
		List<T> out = new ArrayList<>(all);
		Collections.reverse(out);
		return out;
	}

	/** Page pageNo (or pageNum) of the list, pageSize long, counted from 1; past the end it is empty. */
	static <T> List<T> page(Req r, List<T> all) {
		int size = Math.max(1, r.i("pageSize", 15));
		int no = Math.max(1, r.i("pageNo", r.i("pageNum", 1)));
		int from = Math.min(all.size(), (no - 1) * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}
}
