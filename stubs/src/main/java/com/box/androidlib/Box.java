/*
 * Stand-in for the Box Android library (com.box.androidlib.Box): uploads a file to the stand-in
 * server that the setting "box.server" names (scheme://host:port), on a background thread, and
 * tells the listener on the main thread.
 */
package com.box.androidlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.box.androidlib.DAO.BoxFile;
import com.box.androidlib.ResponseListeners.FileUploadListener;
import com.box.androidlib.Utils.Cancelable;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Box {
	private final String apiKey;

	private Box(String apiKey) {
		this.apiKey = apiKey;
	}

	public static Box getInstance(String apiKey) {
		return new Box(apiKey);
	}

	/**
	 * Uploads the stream as fileName into the folder; action is "upload". A null stream reports
	 * onFileNotFoundException.
	 */
	public Cancelable upload(final String authToken, final String action, final InputStream in,
			final String fileName, final long folderId, final FileUploadListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		final boolean[] cancelled = new boolean[1];
		new Thread(new Runnable() {
			public void run() {
				try {
					if (in == null) {
						throw new FileNotFoundException(fileName);
					}
					String query = "api_key=" + Uri.encode(apiKey) + "&auth_token=" + Uri.encode(authToken)
							+ "&folder_id=" + folderId + "&file_name=" + Uri.encode(fileName);
					HttpURLConnection connection = open("/" + action, query);
					connection.setDoOutput(true);
					connection.setChunkedStreamingMode(8192);
					OutputStream out = connection.getOutputStream();
					byte[] buf = new byte[8192];
					long sent = 0;
					int n;
					while (!cancelled[0] && (n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
						sent += n;
						final long now = sent;
						main.post(new Runnable() {
							public void run() {
								listener.onProgress(now);
							}
						});
					}
					in.close();
					final String status;
					final BoxFile file;
					if (cancelled[0]) {
						connection.disconnect();
						status = "upload_cancelled";
						file = null;
					} else {
						out.close();
						String[] answer = read(connection).trim().split("\t");
						status = answer[0];
						// The file is a new, empty BoxFile whenever the answer has more than one
						// tab-separated field, whereas the Box library fills the file's details
						// from the server's response.
						file = answer.length > 1 ? new BoxFile() : null;
					}
					main.post(new Runnable() {
						public void run() {
							listener.onComplete(file, status);
						}
					});
				} catch (final FileNotFoundException e) {
					main.post(new Runnable() {
						public void run() {
							listener.onFileNotFoundException(e);
						}
					});
				} catch (final MalformedURLException e) {
					main.post(new Runnable() {
						public void run() {
							listener.onMalformedURLException(e);
						}
					});
				} catch (final IOException e) {
					main.post(new Runnable() {
						public void run() {
							listener.onIOException(e);
						}
					});
				}
			}
		}).start();
		return new Cancelable() {
			public boolean cancel() {
				cancelled[0] = true;
				return true;
			}
		};
	}

	/** Posts to the server and returns its answer; an error status throws IOException. */
	public static String post(String endpoint, String query, byte[] body) throws IOException {
		HttpURLConnection connection = open(endpoint, query);
		if (body != null) {
			connection.setDoOutput(true);
			connection.getOutputStream().write(body);
		}
		if (connection.getResponseCode() >= 400) {
			throw new IOException(connection.getResponseCode() + " " + connection.getResponseMessage());
		}
		return read(connection);
	}

	private static HttpURLConnection open(String endpoint, String query) throws IOException {
		// Requests go to the address in the system property box.server, or to localhost port 8187
		// when it is unset, whereas the Box library contacts Box's own API servers.
		String server = System.getProperty("box.server", "http://localhost:8187");
		HttpURLConnection connection = (HttpURLConnection) new URL(server + endpoint + "?" + query)
				.openConnection();
		connection.setRequestMethod("POST");
		return connection;
	}

	private static String read(HttpURLConnection connection) throws IOException {
		int status = connection.getResponseCode();
		InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while (in != null && (n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		if (status >= 400 && out.size() == 0) {
			throw new IOException(status + " " + connection.getResponseMessage());
		}
		return out.toString("UTF-8");
	}
}
