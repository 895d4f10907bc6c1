/*
 * Stand-in for the Box servers: signs the app in with a new auth token and stores the files
 * uploaded with a token it gave in its folder, answering "upload_ok" and the file's id.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class BoxServer extends LoopbackServer {

	public BoxServer(File root) {
		super(root);
	}

	@Override
	protected void serve(HttpExchange exchange, String method, String path, Map<String, String> query)
			throws IOException {
		if (path.equals("/auth") && query.get("api_key") != null) {
			send(exchange, 200, newToken());
		} else if (path.equals("/upload")) {
			String name = query.get("file_name");
			File file = name == null || name.contains("/") ? null : resolve(name);
			if (!tokens.contains(query.get("auth_token"))) {
				send(exchange, 401, "not_logged_in");
			} else if (file == null) {
				send(exchange, 400, "upload_some_files_failed");
			} else {
				FileOutputStream out = new FileOutputStream(file);
				out.write(readAll(exchange.getRequestBody()));
				out.close();
				send(exchange, 200, "upload_ok\t" + Math.abs(file.getName().hashCode()));
			}
		} else {
			send(exchange, 404, "Unknown request");
		}
	}
}
