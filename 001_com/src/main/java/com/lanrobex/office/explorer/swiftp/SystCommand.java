package com.lanrobex.office.explorer.swiftp;

public class SystCommand extends FtpCommand implements Runnable
{
	/**
	 * A brief constructor that includes the session thread reference.
	 * 
	 * @param st
	 * @param param
	 */
	public SystCommand(SessionThread st, String param)
	{
		super(st, SystCommand.class.toString());
	}

	public void run()
	{
		logger.log(3, "SYST executing");
		// Fixed reply to SYST in the FTP reply form: code, text, then CRLF. The constructor
		// parameter is never read.
		sessionThread.writeString("215 UNIX Type: L8\r\n");
		logger.log(3, "SYST finished");
	}
}
