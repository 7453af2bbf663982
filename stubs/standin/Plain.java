// Stand-in for the app's servers, which can't be had: plain (unencrypted) HTTP answers: static JSON files,
// downloads, the pay gateway. A class answers the URLs it knows and returns null for the others;
// StandInServer.PLAIN lists the classes, one line each.
package standin;

public interface Plain {

	/**
	 * @param host host, with ":port" when not 80 (e.g. "oss.aliyuncs.com", "www.gamepay.example:8060")
	 * @param query the raw query or null; body the raw request body (empty for GET)
	 */
	Reply serve(String method, String host, String path, String query, byte[] body, Store store) throws Exception;

	class Reply {
		public final int status;
		public final String type;
		public final byte[] body;

		public Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		public static Reply json(Object json) {
			return text("application/json; charset=utf-8", String.valueOf(json));
		}

		public static Reply text(String type, String text) {
			return new Reply(200, type, text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
	}
}
