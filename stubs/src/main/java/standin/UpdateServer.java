/*
 * Stand-in for the update server and the companion-app list server (no such servers can be had):
 * a small HTTP server on this machine's loopback. POST /UpgradeSystem/UpdateQuery answers with
 * the version published for the productId asked for (resultCode 1 for an unknown product);
 * GET /apk/NAME sends the file NAME of the served folder (the app list app_info.xml and its icons
 * and packages). The settings "update_address" and "app_info_address" of olive_prefs point the
 * app at getUpdateAddress() and getAppListAddress().
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class UpdateServer extends LoopbackServer {
	private final Map<String, String> published = new HashMap<String, String>();
	private String base;

	public UpdateServer(File servedDir) {
		super(servedDir);
	}

	@Override
	public String start() throws IOException {
		return base = super.start();
	}

	@Override
	protected void serve(HttpExchange exchange, String method, String path, Map<String, String> query)
			throws IOException {
		if (path.equals("/UpgradeSystem/UpdateQuery")) {
			String product = published.get(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")).get("productId"));
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			send(exchange, 200, product == null ? "{\"resultCode\":1}" : "{\"resultCode\":0,\"result\":" + product + "}");
			return;
		}
		File file = path.startsWith("/apk/") ? resolve(path.substring("/apk/".length())) : null;
		if (file == null || !file.isFile()) {
			send(exchange, 404, new byte[0]);
		} else {
			send(exchange, 200, Files.readAllBytes(file.toPath()));
		}
	}

	/** Publishes a version of a product: what the update query for its id answers. */
	public void publish(String productId, String versionName, int versionCode, boolean forceUpdate, String updateUrl) {
		published.put(productId, "{\"VersionName\":\"" + versionName + "\",\"VersionCode\":" + versionCode
				+ ",\"ForceUpdate\":" + forceUpdate + ",\"UpdateURL\":\"" + updateUrl + "\"}");
	}

	public String getUpdateAddress() {
		return base + "/UpgradeSystem/UpdateQuery";
	}

	public String getAppListAddress() {
		return base + "/apk/app_info.xml";
	}

	/** The address of a file of the served folder. */
	public String getFileAddress(String name) {
		return base + "/apk/" + name;
	}
}
