/*
 * Sends a readable regular file over the data connection that an earlier PASV or PORT prepared.
 * The file is checked before any connection is made, and the 150 reply goes out once connected.
 * Bytes are copied in 64 KiB blocks, and the data socket is closed before the final 226 or 426
 * reply.
 */
package com.lanrobex.office.explorer.swiftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * RETR: sends a file to the client.
 */
public class RetrCommand extends FtpCommand {
	private final String param;

	public RetrCommand(SessionThread st, String param) {
		super(st, RetrCommand.class.toString());
		this.param = param;
	}

	public void run() {
		File file = inputPathToFile(param);
		// A null result from inputPathToFile, a folder or an unreadable file all get 550 before
		// the data connection is touched.
		if (file == null || !file.isFile() || !file.canRead()) {
			sessionThread.writeString("550 No such file\r\n");
			return;
		}
		if (!sessionThread.openDataSocket()) {
			sessionThread.writeString("425 Can't open data connection\r\n");
			return;
		}
		sessionThread.writeString("150 Sending " + file.getName() + "\r\n");
		// Stays false unless the whole copy and the flush finish; any IOException leaves it false
		// and the reply is 426.
		boolean sent = false;
		try (InputStream in = new FileInputStream(file)) {
			OutputStream out = sessionThread.getDataOutputStream();
			byte[] buffer = new byte[65536];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.flush();
			sent = true;
		} catch (IOException e) {
			logger.log(5, "RETR failed: " + e.getMessage());
		}
		// Closing the data connection marks the end of the file for the client and clears the PASV
		// or PORT setup, on success and failure alike.
		sessionThread.closeDataSocket();
		sessionThread.writeString(sent ? "226 Transfer complete\r\n" : "426 Transfer aborted\r\n");
	}
}
