/*
 * Fetches a URL over HTTP into a file. The body is written to a sibling ".part" file, which is
 * renamed to the target only after the whole body is read. Returns false on a non-200 status, an
 * I/O error or a failed rename.
 */
package com.lanrobex.office.explorer.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a file; a failed download leaves no partial file.
 */
public class DownloadUtils {

	public static boolean download(String url, String filePath) {
		File file = new File(filePath);
		File part = new File(filePath + ".part");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			// Any status other than 200 counts as failure before anything is written.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return false;
			}
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			try (InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(part)) {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				conn.disconnect();
			}
			return part.renameTo(file);
		} catch (IOException e) {
			// The partial download is removed and the target path is left alone.
			part.delete();
			return false;
		}
	}
}
