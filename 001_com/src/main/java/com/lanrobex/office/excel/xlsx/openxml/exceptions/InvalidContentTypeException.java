/*
 * Checked exception for a content type string that cannot be parsed or validated, with an optional
 * message.
 */
package com.lanrobex.office.excel.xlsx.openxml.exceptions;

public class InvalidContentTypeException extends Exception {

    private static final long serialVersionUID = -5258997238716613998L;

    public InvalidContentTypeException() {
	super();
    }
    
    public InvalidContentTypeException(String message) {
	super(message);
    }
    
}
