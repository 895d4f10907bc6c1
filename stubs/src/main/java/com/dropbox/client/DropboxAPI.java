/*
 * Stand-in for the first Dropbox Android SDK (com.dropbox.client.DropboxAPI), which no registry
 * serves: signs in with e-mail and password, lists, downloads and deletes files of the user's
 * Dropbox on the stand-in server that the setting "dropbox.server" names (the Config's server and
 * port are not used). Only the members the old Dropbox screens call.
 */
package com.dropbox.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DropboxAPI {

	/** Where to sign in, and after signing in the token and whether it was granted (1). */
	public static class Config {
		public String consumerKey;
		public String consumerSecret;
		public String server;
		public String contentServer;
		public int port;
		public int authStatus;
		public String accessTokenKey;
		public String accessTokenSecret;
	}

	/** The signed-in account; isError tells a failed request, with its status. */
	public static class Account {
		public String email;
		public String country;
		public String displayName;
		public int httpCode;
		public String httpReason;

		public boolean isError() {
			return httpCode >= 400 || httpCode < 0;
		}
	}

	/** A file or folder; a listed folder holds its children in contents. */
	public static class Entry {
		public String path;
		public boolean is_dir;
		/** the size, for reading ("12.5 KB") */
		public String size;
		/** the time of the last change, for reading */
		public String modified;
		public List<Entry> contents;

		public String fileName() {
			return path.substring(path.lastIndexOf('/') + 1);
		}

		/** The folder that holds it, ending with "/". */
		public String parentPath() {
			return path.substring(0, path.lastIndexOf('/') + 1);
		}

		/** Reads one line of the server's listing: path, folder flag, size, time (hex). */
		static Entry parse(String line) {
			String[] fields = line.split("\t");
			Entry entry = new Entry();
			entry.path = fields[0];
			entry.is_dir = "1".equals(fields[1]);
			long bytes = Long.parseLong(fields[2]);
			entry.size = bytes < 1024 ? bytes + " bytes" : String.format(Locale.ENGLISH, "%.1f KB", bytes / 1024.0);
			entry.modified = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
					.format(new Date(Long.parseLong(fields[3], 16)));
			return entry;
		}
	}

	/** A download: the content's stream. */
	public static class FileDownload {
		public InputStream is;
	}

	private String email;
	private String token;

	public Config getConfig(Config config, boolean useSsl) {
		return config != null ? config : new Config();
	}

	public boolean isAuthenticated() {
		return token != null;
	}

	public void deauthenticate() {
		token = null;
	}

	/** Signs in; the Config comes back with the token and authStatus 1, or 0 if refused, 2 if unreachable. */
	public Config authenticate(Config config, String email, String password) {
		try {
			String answer = com.dropbox.client2.DropboxAPI.readText(com.dropbox.client2.DropboxAPI.connect(
					"POST", "/oauth/access_token", "email=" + URLEncoder.encode(email, "UTF-8")
							+ "&password=" + URLEncoder.encode(password, "UTF-8"), null));
			for (String pair : answer.split("&")) {
				if (pair.startsWith("oauth_token=")) {
					config.accessTokenKey = pair.substring("oauth_token=".length());
				} else if (pair.startsWith("oauth_token_secret=")) {
					config.accessTokenSecret = pair.substring("oauth_token_secret=".length());
				}
			}
			this.email = email;
			token = config.accessTokenKey + ":" + config.accessTokenSecret;
			config.authStatus = 1;
		} catch (IOException e) {
			config.authStatus = e.getMessage() != null && e.getMessage().matches("4\\d\\d .*") ? 0 : 2;
		}
		return config;
	}

	/** Signs in with a kept token; null if the server no longer takes it. */
	public Config authenticateToken(String key, String secret, Config config) {
		token = key + ":" + secret;
		try {
			call("GET", "/metadata", "");
			config.accessTokenKey = key;
			config.accessTokenSecret = secret;
			config.authStatus = 1;
			return config;
		} catch (IOException e) {
			token = null;
			return null;
		}
	}

	/** The account signed in, once the server takes its token. */
	public Account accountInfo() {
		Account account = new Account();
		try {
			HttpURLConnection connection = call("GET", "/metadata", "");
			account.httpCode = connection.getResponseCode();
			account.email = email;
			int at = email == null ? -1 : email.indexOf('@');
			account.displayName = at < 0 ? email : email.substring(0, at);
			account.country = Locale.getDefault().getCountry();
		} catch (IOException e) {
			account.httpCode = -1;
			account.httpReason = e.getMessage();
		}
		return account;
	}

	/** The file or folder at path; a folder lists up to fileLimit children. Null if it can't be read. */
	public Entry metadata(String root, String path, int fileLimit, String hash, boolean list) {
		try {
			String[] lines = com.dropbox.client2.DropboxAPI.readText(call("GET", "/metadata", path)).split("\n");
			Entry entry = Entry.parse(lines[0]);
			if (list && entry.is_dir) {
				entry.contents = new ArrayList<Entry>();
				for (int i = 1; i < lines.length && i <= fileLimit; i++) {
					entry.contents.add(Entry.parse(lines[i]));
				}
			}
			return entry;
		} catch (IOException e) {
			return null;
		}
	}

	/** The content of the file at path; null if it can't be read. */
	public FileDownload getFileStream(String root, String path, String etag) {
		try {
			FileDownload download = new FileDownload();
			download.is = call("GET", "/files", path).getInputStream();
			return download;
		} catch (IOException e) {
			return null;
		}
	}

	/** Deletes the file or folder at path; false if the server refused. */
	public boolean fileDetele(String root, String path) {
		try {
			call("POST", "/delete", path);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private HttpURLConnection call(String method, String endpoint, String path) throws IOException {
		return com.dropbox.client2.DropboxAPI.connect(method, endpoint,
				"path=" + URLEncoder.encode(path, "UTF-8"), token == null ? null : "OAuth " + token);
	}
}
