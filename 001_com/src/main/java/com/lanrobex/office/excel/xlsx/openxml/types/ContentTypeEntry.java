/*
 * Abstract base that holds the content type of a default or override entry, fixed at construction.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

public abstract class ContentTypeEntry {

    private ContentType2 contentType;
    
    public ContentTypeEntry(ContentType2 contentType) {
	this.contentType = contentType;
    }
    
    public ContentType2 getContentType() {
	return contentType;
    }
    
}
