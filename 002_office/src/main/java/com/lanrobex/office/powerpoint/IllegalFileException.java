/*
 * Unchecked exception that carries only a message, passed to IllegalArgumentException.
 */
package com.lanrobex.office.powerpoint;

public class IllegalFileException extends IllegalArgumentException {
	public IllegalFileException(String msg){
		super(msg);
	}
}
