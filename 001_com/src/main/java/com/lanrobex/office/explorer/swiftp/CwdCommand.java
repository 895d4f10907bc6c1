package com.lanrobex.office.explorer.swiftp;

import java.io.File;

/**
 * CWD changes the current folder; CDUP goes to its parent. Neither leaves the shared root.
 */
public class CwdCommand extends FtpCommand {
	private final String param;

	public CwdCommand(SessionThread st, String param) {
		super(st, CwdCommand.class.toString());
		this.param = param.equals("CDUP ") ? ".." : param;
	}

	public void run() {
		File dir = inputPathToFile(param);
		if (dir == null || !dir.isDirectory()) {
			sessionThread.writeString("550 No such folder\r\n");
		} else {
			sessionThread.setWorkingDir(dir);
			sessionThread.writeString("250 Folder changed\r\n");
		}
	}
}
