/*
 * Checked exception that Relationships.add throws when a relationship with the same id is already
 * stored.
 */
package com.lanrobex.office.excel.xlsx.openxml.exceptions;

public class DuplicatedRelationshipIdException extends Exception {

    private static final long serialVersionUID = 5747869412340353035L;

    public DuplicatedRelationshipIdException() {
	super();
    }
    
}
