/*
 * One editing action whose execute returns a string, such as a caret location.
 */
package com.lanrobex.edit.ppt07.command;

public interface Command {
	String execute();
	@Override
	String toString();
}
