/*
 * Stand-in for the Dropbox API servers: authorises the app with a new token pair, then lists,
 * serves and deletes the files and folders of its folder for requests that carry a token it gave.
 * A listing has one line per item (path, folder flag, size, revision): the item first, then its
 * children.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

public class DropboxServer extends LoopbackServer {

	public DropboxServer(File root) {
		super(root);
	}

	@Override
	protected void serve(HttpExchange exchange, String method, String path, Map<String, String> query)
			throws IOException {
		if (path.equals("/oauth/access_token")) {
			String key = newToken();
			String secret = newToken();
			tokens.add(key + ":" + secret);
			send(exchange, 200, "oauth_token=" + key + "&oauth_token_secret=" + secret + "&uid=1");
			return;
		}
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		File file = resolve(query.containsKey("path") ? query.get("path") : "");
		if (auth == null || !tokens.contains(auth.substring("OAuth ".length()))) {
			send(exchange, 401, "Unauthorized");
		} else if (file == null || !file.exists()) {
			send(exchange, 404, "Not found");
		} else if (path.equals("/metadata")) {
			StringBuilder listing = new StringBuilder(line(file));
			File[] children = file.listFiles();
			for (File child : children == null ? new File[0] : children) {
				listing.append('\n').append(line(child));
			}
			send(exchange, 200, listing.toString());
		} else if (path.equals("/files") && file.isFile()) {
			send(exchange, 200, Files.readAllBytes(file.toPath()));
		} else if (path.equals("/delete") && method.equals("POST")) {
			String deleted = line(file);
			send(exchange, file.delete() ? 200 : 403, deleted);
		} else {
			send(exchange, 400, "Bad request");
		}
	}

	private String line(File file) throws IOException {
		String path = file.getCanonicalPath().substring(root.getCanonicalPath().length())
				.replace(File.separatorChar, '/');
		return (path.length() == 0 ? "/" : path) + "\t" + (file.isDirectory() ? 1 : 0) + "\t"
				+ (file.isDirectory() ? 0 : file.length()) + "\t" + Long.toHexString(file.lastModified());
	}
}
