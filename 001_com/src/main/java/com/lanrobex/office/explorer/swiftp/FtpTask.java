package com.lanrobex.office.explorer.swiftp;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * A command that sends a folder listing over a data connection.
 */
public abstract class FtpTask extends FtpCommand {

	public FtpTask(SessionThread sessionThread, String logTag) {
		super(sessionThread, logTag);
	}

	/**
	 * The lines of a listing of the path (the current folder when empty; options such as "-la"
	 * are skipped), or null when it names nothing in the shared root.
	 */
	protected String makeListing(String path) {
		String param = path == null ? "" : path.trim();
		while (param.startsWith("-")) {
			int space = param.indexOf(' ');
			param = space < 0 ? "" : param.substring(space + 1).trim();
		}
		File dir = param.length() == 0 ? sessionThread.getWorkingDir() : inputPathToFile(param);
		if (dir == null || !dir.exists()) {
			return null;
		}
		File[] files = dir.isDirectory() ? dir.listFiles() : new File[] { dir };
		if (files == null) {
			return null;
		}
		Arrays.sort(files);
		StringBuilder listing = new StringBuilder();
		for (File file : files) {
			listing.append(makeLine(file)).append('\n');
		}
		return listing.toString();
	}

	/** One line in the form of "ls -l": type and rights, links, owner, size, date and name. */
	protected String makeLine(File file) {
		String date = new SimpleDateFormat("MMM dd HH:mm", Locale.US).format(new Date(file.lastModified()));
		return (file.isDirectory() ? "drwxr-xr-x" : "-rw-r--r--") + " 1 owner group "
				+ String.format(Locale.US, "%13d", file.isDirectory() ? 0 : file.length()) + " " + date + " "
				+ file.getName();
	}

	/**
	 * Sends a listing over the data connection, its lines ending in CRLF as ASCII transfers want
	 * them unless binary, and reports the result on the control connection.
	 */
	protected void sendListing(String listing, boolean binary) {
		if (listing == null) {
			sessionThread.writeString("550 No such file or directory\r\n");
			return;
		}
		try {
			byte[] bytes = (binary ? listing : listing.replace("\n", "\r\n")).getBytes("UTF-8");
			if (!sessionThread.openDataSocket()) {
				sessionThread.writeString("425 Can't open data connection\r\n");
				return;
			}
			sessionThread.writeString("150 Opening data connection for the listing\r\n");
			boolean sent = sessionThread.sendViaDataSocket(bytes, bytes.length);
			sessionThread.closeDataSocket();
			sessionThread.writeString(sent ? "226 Transfer complete\r\n" : "426 Transfer aborted\r\n");
		} catch (UnsupportedEncodingException e) {
			sessionThread.writeString("451 Local error\r\n");
		}
	}
}
