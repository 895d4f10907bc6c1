package com.lanrobex.office.explorer.swiftp;

/**
 * PWD: the current folder, as a path from the shared root.
 */
public class PwdCommand extends FtpCommand {

	public PwdCommand(SessionThread st, String param) {
		super(st, PwdCommand.class.toString());
	}

	public void run() {
		String root = FtpManager.getRootDir().getAbsolutePath();
		String path = sessionThread.getWorkingDir().getAbsolutePath().substring(root.length());
		sessionThread.writeString("257 \"" + (path.length() == 0 ? "/" : path) + "\" is the current folder\r\n");
	}
}
