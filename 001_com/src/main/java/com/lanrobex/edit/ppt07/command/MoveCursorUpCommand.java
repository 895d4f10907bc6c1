/*
 * Command whose constructor ignores both locations and whose execute returns null.
 */
package com.lanrobex.edit.ppt07.command;

public class MoveCursorUpCommand implements Command
{
	public MoveCursorUpCommand(String logicLocation, String renderLocation)
	{
		
	}

	@Override
	public String execute() {
		return null;
	}
}
