package com.lanrobex.office.explorer.swiftp;

import android.os.Environment;

/**
 * What the FTP server shares and where it listens.
 */
public class FtpConfig {
	// the storage root, shared whole
	public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

	// the port used unless the setting "ftp_port" of olive_prefs names another (0: any free port)
	public static final int port = 2121;

	// how long a data connection is waited for, in milliseconds
	public static final int dataTimeout = 30000;
}
