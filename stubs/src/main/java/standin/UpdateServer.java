package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the update server and the companion-app list server (no such servers can be had):
 * a small HTTP server on this machine's loopback. POST /UpgradeSystem/UpdateQuery answers with
 * the version published for the productId asked for (resultCode 1 for an unknown product);
 * GET /apk/NAME sends the file NAME of the served folder (the app list app_info.xml and its icons
 * and packages). The settings "update_address" and "app_info_address" of olive_prefs point the
 * app at getUpdateAddress() and getAppListAddress().
 */
public class UpdateServer {
	private final HttpServer server;
	private final File servedDir;
	private final Map<String, String> published = new HashMap<String, String>();

	public UpdateServer(File servedDir) throws IOException {
		this.servedDir = servedDir;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/UpgradeSystem/UpdateQuery", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
				String product = published.get(form.get("productId"));
				String json = product == null ? "{\"resultCode\":1}" : "{\"resultCode\":0,\"result\":" + product + "}";
				send(exchange, 200, json.getBytes("UTF-8"), "application/json");
			}
		});
		server.createContext("/apk/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String name = exchange.getRequestURI().getPath().substring("/apk/".length());
				File file = new File(UpdateServer.this.servedDir, name);
				if (name.contains("/") || !file.isFile()) {
					send(exchange, 404, new byte[0], "text/plain");
				} else {
					send(exchange, 200, readAll(new FileInputStream(file)), "application/octet-stream");
				}
			}
		});
	}

	/** Publishes a version of a product: what the update query for its id answers. */
	public void publish(String productId, String versionName, int versionCode, boolean forceUpdate, String updateUrl) {
		published.put(productId, "{\"VersionName\":\"" + versionName + "\",\"VersionCode\":" + versionCode
				+ ",\"ForceUpdate\":" + forceUpdate + ",\"UpdateURL\":\"" + updateUrl + "\"}");
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public String getUpdateAddress() {
		return base() + "/UpgradeSystem/UpdateQuery";
	}

	public String getAppListAddress() {
		return base() + "/apk/app_info.xml";
	}

	/** The address of a file of the served folder. */
	public String getFileAddress(String name) {
		return base() + "/apk/" + name;
	}

	private String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static Map<String, String> parseForm(byte[] body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(body, "UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
