package com.lanrobex.office.excel.xlsx.openxml.types;

/**
 * Description of <Default> Entries In [Content_Types].xml Files
 */

public class DefaultEntry2 extends ContentTypeEntry {

    /**
     * ContentTypes keys defaults by this value in lower case, so a null extension fails there.
     */
    private String extension;

    /**
     * Constructor for class DefaultEntry
     * 
     * @param extension
     * @param contentType
     */
    public DefaultEntry2(String extension, ContentType2 contentType) {
	super(contentType);
	this.extension = extension;
    }

    /**
     * Getter for extension.
     * 
     * @return String
     */
    public String getExtension() {
	return extension;
    }

    /**
     * Debug text only, e.g. Default<Extension : "xml", ContentType : "text/xml">.
     */
    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();

	sb.append("Default");
	sb.append("<");
	sb.append("Extension : \"").append(getExtension()).append("\"");
	sb.append(", ");
	sb.append("ContentType : \"").append(getContentType()).append("\"");
	sb.append(">");

	return sb.toString();
    }
}
