package com.lanrobex.office.explorer.swiftp;

public class ListCommand extends FtpTask implements Runnable
{
	/**
	 * A brief constructor that includes the session thread reference.
	 * 
	 * @param st
	 * @param path
	 */
	public ListCommand(SessionThread st, String path)
	{
		// ListCommand.class.toString() gives "class " followed by the full class name.
		super(st, ListCommand.class.toString());
		this.path = path;
	}

	/**
	 * Runs the listing for the path given at construction; nothing here checks or normalises it.
	 */
	public void run()
	{
		sendListing(makeListing(path), false);
	}

	protected String path;
}
