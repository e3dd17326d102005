package backend;

/** Lets a test have the stand-in send its own reply on one path, as another server might. */
public class Replies {

	/** From now on the path answers with the reply (maps and lists, sent as JSON). */
	public static void answer(BackendServer server, String path, Object reply) {
		server.openRoute(path, r -> reply);
	}
}
