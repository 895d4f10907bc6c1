package com.lanrobex.office.explorer.swiftp;

import java.io.File;
import java.net.InetAddress;

/**
 * The server's shared state: the folder served and the address shown to users.
 */
public class FtpManager {
	private static File rootDir = new File(FtpConfig.rootPath);
	private static InetAddress localAddress;

	public static File getRootDir() {
		return rootDir;
	}

	public static void setRootDir(File dir) {
		rootDir = dir;
	}

	public static InetAddress getLocalAddress() {
		return localAddress;
	}

	/** null makes the server look up the address of this machine again. */
	public static void setLocalAddress(InetAddress address) {
		localAddress = address;
	}

	/** Nothing shows the server's last message, so none is kept. */
	public static void setLastMessage(String message) {
	}
}
