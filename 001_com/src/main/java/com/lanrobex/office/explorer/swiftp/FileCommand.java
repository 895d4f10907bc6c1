/*
 * Carries out the single-path FTP verbs that dispatchCommand routes here, with the verb put in
 * front of the parameter. The constructor splits them at the first space. run resolves the path
 * inside the shared root, refuses the root itself, then answers on the control connection. RNFR
 * and RNTO work together through the session's rename-from file, which RNTO always clears.
 */
package com.lanrobex.office.explorer.swiftp;

import java.io.File;

/**
 * The commands on one file or folder: DELE, MKD, RMD, RNFR then RNTO, SIZE. The parameter is the
 * verb, a space and the path.
 */
public class FileCommand extends FtpCommand {
	private final String verb;
	private final String path;

	public FileCommand(SessionThread st, String verbAndPath) {
		super(st, FileCommand.class.toString());
		// dispatchCommand always adds a space after the verb, so an empty path arrives as "DELE "
		// and yields path "".
		int space = verbAndPath.indexOf(' ');
		verb = verbAndPath.substring(0, space);
		path = verbAndPath.substring(space + 1);
	}

	public void run() {
		File file = path.length() == 0 ? null : inputPathToFile(path);
		if (file == null || file.equals(FtpManager.getRootDir())) {
			sessionThread.writeString("550 Not allowed\r\n");
			return;
		}
		boolean done;
		if ("DELE".equals(verb)) {
			done = file.isFile() && file.delete();
		} else if ("MKD".equals(verb) || "XMKD".equals(verb)) {
			done = file.mkdir();
			if (done) {
				sessionThread.writeString("257 \"" + path + "\" created\r\n");
				return;
			}
		} else if ("RMD".equals(verb) || "XRMD".equals(verb)) {
			done = file.isDirectory() && file.delete();
		} else if ("RNFR".equals(verb)) {
			if (file.exists()) {
				sessionThread.setRenameFrom(file);
				sessionThread.writeString("350 Ready for RNTO\r\n");
				return;
			}
			done = false;
		} else if ("RNTO".equals(verb)) {
			File from = sessionThread.getRenameFrom();
			sessionThread.setRenameFrom(null);
			done = from != null && !file.exists() && from.renameTo(file);
		} else {
			if (file.isFile()) {
				sessionThread.writeString("213 " + file.length() + "\r\n");
				return;
			}
			done = false;
		}
		sessionThread.writeString(done ? "250 " + verb + " done\r\n" : "550 " + verb + " failed\r\n");
	}
}
