/*
 * Receives a file over the data connection prepared by PASV or PORT and writes it to the named
 * path. The name is checked first, and 150 is sent once connected. Bytes are copied in 64 KiB
 * blocks until the client closes its side, and the data socket is closed before the 226 or 451
 * reply.
 */
package com.lanrobex.office.explorer.swiftp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * STOR: receives a file from the client, replacing one of the same name.
 */
public class StorCommand extends FtpCommand {
	private final String param;

	public StorCommand(SessionThread st, String param) {
		super(st, StorCommand.class.toString());
		this.param = param;
	}

	public void run() {
		File file = inputPathToFile(param);
		// A name inputPathToFile cannot resolve, an existing folder, or an empty parameter all get
		// 553 before any connection is made.
		if (file == null || file.isDirectory() || param.length() == 0) {
			sessionThread.writeString("553 Not a file name\r\n");
			return;
		}
		if (!sessionThread.openDataSocket()) {
			sessionThread.writeString("425 Can't open data connection\r\n");
			return;
		}
		sessionThread.writeString("150 Receiving " + file.getName() + "\r\n");
		boolean received = false;
		OutputStream out = null;
		try {
			InputStream in = sessionThread.getDataInputStream();
			// FileOutputStream truncates an existing file, so its old contents are gone once the
			// copy starts, even if the copy then fails.
			out = new FileOutputStream(file);
			byte[] buffer = new byte[65536];
			int n;
			// read returns -1 only when the client closes the data connection; that close is how
			// the end of the upload is known.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// Closed inside the try so that a failure while closing also counts as a failed
			// transfer; closing an already closed FileOutputStream again in finally does nothing.
			out.close();
			received = true;
		} catch (IOException e) {
			logger.log(5, "STOR failed: " + e.getMessage());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					logger.log(5, "STOR close failed: " + e.getMessage());
				}
			}
		}
		// The data socket is closed whether or not the upload succeeded, so the next transfer
		// needs a fresh PASV or PORT.
		sessionThread.closeDataSocket();
		sessionThread.writeString(received ? "226 Transfer complete\r\n" : "451 Transfer failed\r\n");
	}
}
