package com.lanrobex.office.explorer.swiftp;

/**
 * TYPE: A (ASCII) or I (binary) transfers.
 */
public class TypeCommand extends FtpCommand {
	private final String type;

	public TypeCommand(SessionThread st, String type) {
		super(st, TypeCommand.class.toString());
		// Upper-cased once so lowercase input matches: "a n" becomes "A N" and selects ASCII.
		this.type = type.toUpperCase();
	}

	public void run() {
		// Only the leading letter is tested; an empty parameter matches none of the branches and
		// gets 504.
		if (type.startsWith("I") || type.startsWith("L")) {
			sessionThread.setBinaryMode(true);
			sessionThread.writeString("200 Binary type set\r\n");
		} else if (type.startsWith("A")) {
			sessionThread.setBinaryMode(false);
			sessionThread.writeString("200 ASCII type set\r\n");
		} else {
			sessionThread.writeString("504 Type not supported\r\n");
		}
	}
}
