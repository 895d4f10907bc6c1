/*
 * Answers PASV or EPSV by asking the session to listen on a new port, then tells the client where
 * to connect. The reply is 425 if listening failed, 229 with the port alone for EPSV, or 227 with
 * the server's four address bytes and the port split into two bytes.
 */
package com.lanrobex.office.explorer.swiftp;

/**
 * PASV and EPSV: the server waits for the client's data connection on a new port.
 */
public class PasvCommand extends FtpCommand {
	private final boolean extended;

	public PasvCommand(SessionThread st, String param) {
		super(st, PasvCommand.class.toString());
		// True only when the parameter begins with EPSV, which selects the 229 reply carrying just
		// the port.
		extended = param.startsWith("EPSV");
	}

	public void run() {
		int port = sessionThread.onPasv();
		if (port < 0) {
			sessionThread.writeString("425 Can't open a data port\r\n");
		} else if (extended) {
			sessionThread.writeString("229 Entering Extended Passive Mode (|||" + port + "|)\r\n");
		} else {
			byte[] ip = sessionThread.getLocalAddress().getAddress();
			// Each byte is masked with 0xff so it prints as 0..255: a stored -64 prints as 192.
			// Port 50000 is sent as 195,80 because 195*256 + 80 = 50000.
			sessionThread.writeString("227 Entering Passive Mode (" + (ip[0] & 0xff) + "," + (ip[1] & 0xff) + ","
					+ (ip[2] & 0xff) + "," + (ip[3] & 0xff) + "," + (port >> 8) + "," + (port & 0xff) + ")\r\n");
		}
	}
}
