package com.lanrobex.office.explorer.swiftp;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One FTP command of a session: made from the client's line by dispatchCommand and run on the
 * session's thread.
 */
public abstract class FtpCommand implements Runnable {
	private static final Map<String, Class<? extends FtpCommand>> commands = new HashMap<String, Class<? extends FtpCommand>>();
	// what may run before the client has logged in
	private static final String[] allowedBeforeLogin = { "USER", "PASS", "QUIT", "SYST", "FEAT", "NOOP" };

	static {
		commands.put("SYST", SystCommand.class);
		commands.put("USER", UserCommand.class);
		commands.put("PASS", PassCommand.class);
		commands.put("TYPE", TypeCommand.class);
		commands.put("CWD", CwdCommand.class);
		commands.put("XCWD", CwdCommand.class);
		commands.put("CDUP", CwdCommand.class);
		commands.put("PWD", PwdCommand.class);
		commands.put("XPWD", PwdCommand.class);
		commands.put("PASV", PasvCommand.class);
		commands.put("EPSV", PasvCommand.class);
		commands.put("PORT", PortCommand.class);
		commands.put("LIST", ListCommand.class);
		commands.put("NLST", NlstCommand.class);
		commands.put("RETR", RetrCommand.class);
		commands.put("STOR", StorCommand.class);
		commands.put("DELE", FileCommand.class);
		commands.put("MKD", FileCommand.class);
		commands.put("XMKD", FileCommand.class);
		commands.put("RMD", FileCommand.class);
		commands.put("XRMD", FileCommand.class);
		commands.put("RNFR", FileCommand.class);
		commands.put("RNTO", FileCommand.class);
		commands.put("SIZE", FileCommand.class);
		commands.put("NOOP", SessionCommand.class);
		commands.put("QUIT", SessionCommand.class);
		commands.put("FEAT", SessionCommand.class);
		commands.put("OPTS", SessionCommand.class);
	}

	protected SessionThread sessionThread;
	protected FtpLog logger;

	public FtpCommand(SessionThread sessionThread, String logTag) {
		this.sessionThread = sessionThread;
		this.logger = new FtpLog(logTag);
	}

	/**
	 * Runs the command of one line from the client: "RETR a.txt" runs RetrCommand with the
	 * parameter "a.txt". An unknown verb, or any but a few before login, is refused.
	 */
	public static void dispatchCommand(SessionThread session, String line) {
		int space = line.indexOf(' ');
		String verb = (space < 0 ? line : line.substring(0, space)).trim().toUpperCase(Locale.US);
		String param = space < 0 ? "" : line.substring(space + 1).trim();
		Class<? extends FtpCommand> type = commands.get(verb);
		if (type == null) {
			session.writeString("502 Command not implemented\r\n");
			return;
		}
		if (!session.isAuthenticated() && !isAllowedBeforeLogin(verb)) {
			session.writeString("530 Login first with USER and PASS\r\n");
			return;
		}
		try {
			Constructor<? extends FtpCommand> c = type.getConstructor(SessionThread.class, String.class);
			// The commands that stand for several verbs get the verb in front of the parameter.
			boolean shared = type == FileCommand.class || type == SessionCommand.class || "CDUP".equals(verb)
					|| "EPSV".equals(verb);
			c.newInstance(session, shared ? verb + " " + param : param).run();
		} catch (Exception e) {
			Log.w("FtpCommand", "command failed: " + verb, e);
			session.writeString("451 Local error in processing\r\n");
		}
	}

	private static boolean isAllowedBeforeLogin(String verb) {
		for (String allowed : allowedBeforeLogin) {
			if (allowed.equals(verb)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The file a parameter names: absolute from the shared root, else from the current folder.
	 * Returns null for a path leading out of the shared root.
	 */
	protected File inputPathToFile(String param) {
		File root = FtpManager.getRootDir();
		File file = param.startsWith("/") ? new File(root, param) : new File(sessionThread.getWorkingDir(), param);
		try {
			String canonical = file.getCanonicalPath();
			String rootPath = root.getCanonicalPath();
			if (canonical.equals(rootPath) || canonical.startsWith(rootPath + File.separator)) {
				return new File(canonical);
			}
		} catch (IOException e) {
			Log.w("FtpCommand", "bad path " + param, e);
		}
		return null;
	}
}
