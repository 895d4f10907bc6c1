/*
 * Stand-in for the Dropbox Android SDK (com.dropbox.client2.DropboxAPI): lists, downloads and
 * deletes files of the user's Dropbox on the stand-in server that the setting "dropbox.server"
 * names (scheme://host:port). The single letter names are the ones of the SDK build that the app
 * calls.
 */
package com.dropbox.client2;

import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.AccessTokenPair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DropboxAPI<S extends AndroidAuthSession> {

	/** A file or folder; a listed folder holds its children in contents. */
	public static class Entry {
		/** size in bytes */
		public long a;
		/** a folder */
		public boolean d;
		/** revision */
		public String e;
		/** path from the root, starting with "/" */
		public String g;
		/** deleted */
		public boolean m;
		public List<Entry> contents;

		/** The name: the last part of the path. */
		public String a() {
			return g.substring(g.lastIndexOf('/') + 1);
		}

		/** The folder that holds it, ending with "/". */
		public String b() {
			return g.substring(0, g.lastIndexOf('/') + 1);
		}

		/** Reads one line of the server's listing: path, folder flag, size, revision. */
		static Entry parse(String line) {
			String[] fields = line.split("\t");
			Entry entry = new Entry();
			entry.g = fields[0];
			entry.d = "1".equals(fields[1]);
			entry.a = Long.parseLong(fields[2]);
			entry.e = fields[3];
			return entry;
		}
	}

	private final S session;

	public DropboxAPI(S session) {
		this.session = session;
	}

	/** The session. */
	public S a() {
		return session;
	}

	/** The file or folder at path ("" is the root); a folder lists up to fileLimit children. */
	public Entry metadata(String path, int fileLimit, String hash, boolean list, String rev)
			throws DropboxException {
		String[] lines = callText("GET", "/metadata", path).split("\n");
		Entry entry = Entry.parse(lines[0]);
		if (list && entry.d) {
			entry.contents = new ArrayList<Entry>();
			for (int i = 1; i < lines.length && i <= fileLimit; i++) {
				entry.contents.add(Entry.parse(lines[i]));
			}
		}
		return entry;
	}

	/** Writes the file's content to out, telling listener the progress at most twice a second. */
	public void getFile(String path, String rev, OutputStream out, ProgressListener listener)
			throws DropboxException {
		HttpURLConnection connection = call("GET", "/files", path);
		long total = connection.getContentLength();
		long done = 0;
		long lastReport = System.currentTimeMillis();
		try {
			InputStream in = connection.getInputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				done += n;
				if (listener != null && System.currentTimeMillis() - lastReport >= 500) {
					lastReport = System.currentTimeMillis();
					listener.onProgress(done, total);
				}
			}
			in.close();
		} catch (IOException e) {
			throw new DropboxException(e);
		}
	}

	/** Deletes the file or folder at path. */
	public void a(String path) throws DropboxException {
		callText("POST", "/delete", path);
	}

	private String callText(String method, String endpoint, String path) throws DropboxException {
		try {
			return readText(call(method, endpoint, path));
		} catch (IOException e) {
			throw new DropboxException(e);
		}
	}

	private HttpURLConnection call(String method, String endpoint, String path)
			throws DropboxException {
		AccessTokenPair token = session.d();
		try {
			return connect(method, endpoint, "path=" + URLEncoder.encode(path, "UTF-8"),
					token == null ? null : "OAuth " + token.key + ":" + token.secret);
		} catch (IOException e) {
			throw new DropboxException(e);
		}
	}

	/** Sends a request to the server; an error status throws IOException with its message. */
	public static HttpURLConnection connect(String method, String endpoint, String query,
			String authorization) throws IOException {
		String server = System.getProperty("dropbox.server", "http://localhost:8186");
		HttpURLConnection connection = (HttpURLConnection) new URL(server + endpoint + "?" + query)
				.openConnection();
		connection.setRequestMethod(method);
		if (authorization != null) {
			connection.setRequestProperty("Authorization", authorization);
		}
		if (connection.getResponseCode() >= 400) {
			throw new IOException(connection.getResponseCode() + " " + connection.getResponseMessage());
		}
		return connection;
	}

	public static String readText(HttpURLConnection connection) throws IOException {
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
