/*
 * Parses the six comma-separated numbers of PORT into an IPv4 address and a port and hands them to
 * the session, which connects out at the next transfer; any parse or range error gives 501.
 */
package com.lanrobex.office.explorer.swiftp;

import java.net.InetAddress;

/**
 * PORT h1,h2,h3,h4,p1,p2: the server connects to the client for the next transfer.
 */
public class PortCommand extends FtpCommand {
	private final String param;

	public PortCommand(SessionThread st, String param) {
		super(st, PortCommand.class.toString());
		this.param = param;
	}

	public void run() {
		String[] parts = param.split(",");
		try {
			byte[] ip = new byte[4];
			for (int i = 0; i < 4; i++) {
				// The byte cast keeps the low eight bits, so 192 is stored as -64 yet still means
				// 192 in the address.
				ip[i] = (byte) Integer.parseInt(parts[i].trim());
			}
			// High byte times 256 plus low byte: 195,80 gives 50000.
			int port = Integer.parseInt(parts[4].trim()) * 256 + Integer.parseInt(parts[5].trim());
			sessionThread.onPort(InetAddress.getByAddress(ip), port);
			sessionThread.writeString("200 PORT command successful\r\n");
		} catch (Exception e) {
			sessionThread.writeString("501 Bad PORT parameters\r\n");
		}
	}
}
