/*
 * Stand-in for the Google Docs servers (ClientLogin and the documents list feed): logs in the
 * accounts it is given, lists the files of its folder as an Atom feed, serves and deletes them.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class GDocsServer extends LoopbackServer {
	private static final String FEED = "/feeds/default/private/full";
	private final Map<String, String> passwords;
	private String base;

	/** passwords maps each account's e-mail address to its password. */
	public GDocsServer(File root, Map<String, String> passwords) {
		super(root);
		this.passwords = passwords;
	}

	@Override
	public String start() throws IOException {
		base = super.start();
		return base;
	}

	@Override
	protected void serve(HttpExchange exchange, String method, String path, Map<String, String> query)
			throws IOException {
		if (path.equals("/accounts/ClientLogin") && method.equals("POST")) {
			Map<String, String> form = parse(new String(readAll(exchange.getRequestBody()), "UTF-8"));
			String password = passwords.get(form.get("Email"));
			if (password != null && password.equals(form.get("Passwd"))) {
				String token = newToken();
				send(exchange, 200, "SID=" + token.hashCode() + "\nAuth=" + token + "\n");
			} else {
				send(exchange, 403, "Error=BadAuthentication\n");
			}
			return;
		}
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		if (auth == null || !tokens.contains(auth.substring(auth.indexOf("auth=") + 5))) {
			send(exchange, 401, "Token invalid");
		} else if (path.equals(FEED) && method.equals("GET")) {
			send(exchange, 200, feed());
		} else if (path.startsWith("/download/") && method.equals("GET")) {
			File file = resolve(path.substring("/download/".length()));
			if (file == null || !file.isFile()) {
				send(exchange, 404, "No such document");
			} else {
				send(exchange, 200, Files.readAllBytes(file.toPath()));
			}
		} else if (path.startsWith(FEED + "/file:") && method.equals("DELETE")) {
			File file = resolve(path.substring(FEED.length() + "/file:".length()));
			String ifMatch = exchange.getRequestHeaders().getFirst("If-Match");
			if (file == null || !file.isFile()) {
				send(exchange, 404, "No such document");
			} else if (ifMatch != null && !ifMatch.equals(etag(file))) {
				send(exchange, 412, "Document was changed");
			} else {
				send(exchange, file.delete() ? 200 : 500, "");
			}
		} else {
			send(exchange, 404, "Unknown request");
		}
	}

	private static String etag(File file) {
		return "\"" + file.lastModified() + "\"";
	}

	private String feed() throws IOException {
		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		iso.setTimeZone(TimeZone.getTimeZone("UTC"));
		StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>"
				+ "<feed xmlns='http://www.w3.org/2005/Atom' xmlns:gd='http://schemas.google.com/g/2005'>"
				+ "<title>Available Documents</title>");
		File[] files = root.listFiles();
		for (File file : files == null ? new File[0] : files) {
			if (!file.isFile()) {
				continue;
			}
			String name = escape(file.getName());
			String encoded = URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20");
			String src = escape(base + "/download/" + encoded);
			String type = URLConnection.guessContentTypeFromName(file.getName());
			xml.append("<entry gd:etag='").append(escape(etag(file))).append("'>")
					.append("<id>").append(base).append("/feeds/id/").append(name).append("</id>")
					.append("<updated>").append(iso.format(new Date(file.lastModified()))).append("</updated>")
					.append("<title>").append(name).append("</title>")
					.append("<content type='").append(type == null ? "application/octet-stream" : type)
					.append("' src='").append(src).append("'/>")
					.append("<gd:resourceId>file:").append(escape(encoded)).append("</gd:resourceId>")
					.append("<gd:quotaBytesUsed>").append(file.length()).append("</gd:quotaBytesUsed>")
					.append("</entry>");
		}
		return xml.append("</feed>").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;");
	}
}
