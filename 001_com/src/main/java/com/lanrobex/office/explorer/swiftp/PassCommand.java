package com.lanrobex.office.explorer.swiftp;

/**
 * PASS: ends the login that USER began. The share is open to whoever is on the network, so any
 * password is taken.
 */
public class PassCommand extends FtpCommand {

	public PassCommand(SessionThread st, String password) {
		super(st, PassCommand.class.toString());
	}

	public void run() {
		if (sessionThread.getUserName() == null) {
			sessionThread.writeString("503 Send USER first\r\n");
		} else {
			sessionThread.setAuthenticated(true);
			sessionThread.writeString("230 Logged in\r\n");
		}
	}
}
