/*
 * Thrown by CompoundFileReader when a path's extension does not match the requested DocumentType.
 */
package com.lanrobex.office.powerpoint;

public class WrongExtensionException extends IllegalArgumentException {
	public WrongExtensionException(String msg){
		super( msg );
	}
}
