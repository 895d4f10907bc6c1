/*
 * Serves one client over its control socket: run reads UTF-8 lines and hands each to
 * FtpCommand.dispatchCommand, whose commands call back here for replies, session state and the
 * data connection. A transfer needs three calls in order: onPasv or onPort prepares it,
 * openDataSocket connects, and closeDataSocket ends it. Each PASV or PORT therefore serves one
 * transfer. The loop stops at end of stream, after quit, or when a reply cannot be written, and
 * both sockets are closed on the way out.
 */
package com.lanrobex.office.explorer.swiftp;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * One client's control connection: reads its commands line by line and runs them, and holds
 * the session's state: login, current folder, transfer type and data connection.
 */
public class SessionThread extends Thread {
	private static final String TAG = "SessionThread";

	private final Socket cmdSocket;
	/**
	 * Set at the start of run; writeString depends on it, so no reply can be sent before the
	 * thread starts.
	 */
	private OutputStream cmdOut;
	private boolean authenticated;
	private String userName;
	/**
	 * Each session starts at the shared root.
	 */
	private File workingDir = FtpManager.getRootDir();
	private boolean binaryMode;
	private File renameFrom;
	/**
	 * Checked before each line is read, so the command that sets it (QUIT, or a failed write)
	 * finishes first.
	 */
	private boolean shouldExit;

	/**
	 * At most one of pasvSocket and portAddress is set: onPasv clears portAddress, and onPort
	 * closes and clears the listener first.
	 */
	private ServerSocket pasvSocket;
	private InetSocketAddress portAddress;
	/**
	 * The live connection for one transfer; null outside the span from openDataSocket to
	 * closeDataSocket.
	 */
	private Socket dataSocket;

	public SessionThread(Socket cmdSocket) {
		this.cmdSocket = cmdSocket;
	}

	@Override
	public void run() {
		try {
			cmdOut = cmdSocket.getOutputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(cmdSocket.getInputStream(), "UTF-8"), 8192);
			writeString("220 FTP server ready\r\n");
			String line;
			while (!shouldExit && (line = in.readLine()) != null) {
				// PASS lines are masked so the password is not logged.
				Log.d(TAG, "command: " + (line.startsWith("PASS") ? "PASS ***" : line));
				FtpCommand.dispatchCommand(this, line);
			}
		} catch (IOException e) {
			Log.i(TAG, "session ended: " + e.getMessage());
		} finally {
			// Runs on every exit path, including an IOException from readLine.
			closeDataSocket();
			closeSocket();
		}
	}

	public void writeString(String reply) {
		try {
			cmdOut.write(reply.getBytes("UTF-8"));
			cmdOut.flush();
		} catch (IOException e) {
			Log.i(TAG, "reply not sent: " + e.getMessage());
			// A broken control connection ends the loop once the current command returns.
			shouldExit = true;
		}
	}

	public void closeSocket() {
		try {
			cmdSocket.close();
		} catch (IOException e) {
			Log.i(TAG, "close: " + e.getMessage());
		}
	}

	/** Ends the session after the current command. */
	public void quit() {
		shouldExit = true;
	}

	/** Listens for the client's data connection (PASV); returns the port, or -1. */
	public int onPasv() {
		closeDataSocket();
		try {
			// Port 0 lets the system pick a free port, and backlog 1 holds one pending client.
			// Binding to the control connection's local address makes the listener use the same
			// address the 227 reply announces.
			pasvSocket = new ServerSocket(0, 1, cmdSocket.getLocalAddress());
			// Makes accept in openDataSocket give up with an IOException after the timeout, so a
			// client that never connects yields false instead of blocking forever.
			pasvSocket.setSoTimeout(FtpConfig.dataTimeout);
			portAddress = null;
			return pasvSocket.getLocalPort();
		} catch (IOException e) {
			Log.w(TAG, "PASV failed", e);
			return -1;
		}
	}

	/** Connects to the client for the next transfer (PORT). */
	public void onPort(InetAddress address, int port) {
		closeDataSocket();
		// Nothing is connected yet; openDataSocket connects when a transfer starts.
		portAddress = new InetSocketAddress(address, port);
	}

	/** Makes the data connection that PASV or PORT prepared. */
	public boolean openDataSocket() {
		try {
			if (pasvSocket != null) {
				// Blocks until the client connects or the timeout set in onPasv passes; the
				// listener itself stays open until closeDataSocket.
				dataSocket = pasvSocket.accept();
			} else if (portAddress != null) {
				dataSocket = new Socket();
				// The connect attempt uses the same FtpConfig.dataTimeout limit as the passive
				// accept.
				dataSocket.connect(portAddress, FtpConfig.dataTimeout);
			} else {
				return false;
			}
			return true;
		} catch (IOException e) {
			Log.w(TAG, "no data connection", e);
			return false;
		}
	}

	/**
	 * Needs a successful openDataSocket first; a write error returns false rather than throwing.
	 */
	public boolean sendViaDataSocket(byte[] bytes, int length) {
		try {
			OutputStream out = dataSocket.getOutputStream();
			out.write(bytes, 0, length);
			out.flush();
			return true;
		} catch (IOException e) {
			Log.w(TAG, "send failed", e);
			return false;
		}
	}

	public InputStream getDataInputStream() throws IOException {
		return dataSocket.getInputStream();
	}

	public OutputStream getDataOutputStream() throws IOException {
		return dataSocket.getOutputStream();
	}

	/** Closes the data connection; the next transfer needs a new PASV or PORT. */
	public void closeDataSocket() {
		try {
			if (dataSocket != null) {
				dataSocket.close();
			}
			if (pasvSocket != null) {
				pasvSocket.close();
			}
		} catch (IOException e) {
			Log.i(TAG, "close data: " + e.getMessage());
		}
		// Cleared even when a close fails, so a PASV or PORT setup is never reused by a later
		// transfer.
		dataSocket = null;
		pasvSocket = null;
		portAddress = null;
	}

	public InetAddress getLocalAddress() {
		// The address the client reached this server on; the 227 reply is built from it.
		return cmdSocket.getLocalAddress();
	}

	public boolean isAuthenticated() {
		return authenticated;
	}

	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public File getWorkingDir() {
		return workingDir;
	}

	public void setWorkingDir(File workingDir) {
		this.workingDir = workingDir;
	}

	public void setBinaryMode(boolean binaryMode) {
		this.binaryMode = binaryMode;
	}

	public File getRenameFrom() {
		return renameFrom;
	}

	public void setRenameFrom(File renameFrom) {
		this.renameFrom = renameFrom;
	}
}
