/*
 * Changes routes of a running BackendServer for one test. answer uses the server's own route hook,
 * while fail and restore reach its private HttpServer by reflection and add or drop a context
 * under BackendServer.CONTEXT.
 */
package backend;

import java.lang.reflect.Field;

import com.sun.net.httpserver.HttpServer;

/** Lets a test have the stand-in send its own reply on one path, as another server might. */
public class Replies {

	/** From now on the path answers with the reply (maps and lists, sent as JSON). */
	public static void answer(BackendServer server, String path, Object reply) {
		server.openRoute(path, r -> reply);
	}

	/** Until restore, the path fails as a broken server or network would: status 500, no body. */
	public static void fail(BackendServer server, String path) throws Exception {
		http(server).createContext(BackendServer.CONTEXT + path, ex -> {
			ex.sendResponseHeaders(500, -1);
			ex.close();
		});
	}

	public static void restore(BackendServer server, String path) throws Exception {
		// HttpServer.removeContext throws IllegalArgumentException when no context is mapped at
		// the path, so restore must follow a fail on the same path.
		http(server).removeContext(BackendServer.CONTEXT + path);
	}

	private static HttpServer http(BackendServer server) throws Exception {
		Field http = BackendServer.class.getDeclaredField("http");
		http.setAccessible(true);
		return (HttpServer) http.get(server);
	}
}
