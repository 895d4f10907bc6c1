package com.lanrobex.office.explorer.swiftp;

/**
 * USER: the name the client logs in with; a password follows.
 */
public class UserCommand extends FtpCommand {
	private final String name;

	public UserCommand(SessionThread st, String name) {
		super(st, UserCommand.class.toString());
		this.name = name;
	}

	public void run() {
		sessionThread.setAuthenticated(false);
		sessionThread.setUserName(name);
		sessionThread.writeString("331 Send password\r\n");
	}
}
