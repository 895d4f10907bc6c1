package com.lanrobex.office.explorer.swiftp;

/**
 * The commands on the session itself: NOOP, QUIT, FEAT and OPTS. The parameter is the verb, a
 * space and the rest of the line.
 */
public class SessionCommand extends FtpCommand {
	private final String line;

	public SessionCommand(SessionThread st, String line) {
		super(st, SessionCommand.class.toString());
		this.line = line;
	}

	public void run() {
		if (line.startsWith("QUIT")) {
			sessionThread.writeString("221 Goodbye\r\n");
			sessionThread.quit();
		} else if (line.startsWith("FEAT")) {
			sessionThread.writeString("211-Features:\r\n EPSV\r\n PASV\r\n SIZE\r\n UTF8\r\n211 End\r\n");
		} else if (line.toUpperCase().startsWith("OPTS UTF8")) {
			sessionThread.writeString("200 UTF8 always on\r\n");
		} else if (line.startsWith("OPTS")) {
			sessionThread.writeString("501 Option not understood\r\n");
		} else {
			sessionThread.writeString("200 NOOP ok\r\n");
		}
	}
}
