/*
 * Parses a media type string of the form type/subtype into its two halves, drops any parameters
 * after the first semicolon, and rejects halves that contain whitespace. Instances compare and
 * hash without regard to case, so equals and hashCode agree for inputs such as "Text/XML" and
 * "text/xml". A static initializer builds a fixed set of package content types from string
 * literals when the class is loaded. Failures there are printed rather than rethrown.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

import com.lanrobex.office.excel.xlsx.openxml.exceptions.InvalidContentTypeException;

/**
 * Models a content type string.
 * 
 * Content-Type : Type / Subtype
 */

public class ContentType2 {

    /**
     * Both stay null when the input has no slash after its first character, because the
     * constructor then skips parsing and validation.
     */
    private String subType = null;
    private String type = null;

    // predefined content type constants.
    public static ContentType2 CORE_PROPERTIES;
    public static ContentType2 EXTENDED_PROPERTIES;
    public static ContentType2 CUSTOM_PROPERTIES;
    public static ContentType2 DIGITAL_SIGNATURE_CERTIFICATE;
    public static ContentType2 DIGITAL_SIGNATURE_ORIGIN;
    public static ContentType2 DIGITAL_SIGNATURE_XML_SIGNATURE;
    public static ContentType2 RELATIONSHIPS;
    

    static {
	// Runs once when the class is loaded, so the constants are assigned before their first read.
	initConstants();
    }

    /**
     * Constructor for class ContentType2
     * 
     * @param contentType
     */
    public ContentType2(String contentType) throws InvalidContentTypeException {
	
	if (contentType == null) {
	    throw new InvalidContentTypeException("content type's null");
	}
	
	// Example: for "text/xml; charset=UTF-8", indType is 4 and type is "text". The semicolon
	// search from index 4 finds index 8, so subType is "xml".
	int indType = contentType.indexOf("/");

	// A slash at index 0, or no slash at all (-1), leaves type and subType null without throwing.
	if (indType > 0) {
	    this.type = contentType.substring(0, indType);
	    int indSubType = contentType.indexOf(";", indType);

	    // indexOf returns -1 when no semicolon follows, so the subtype then runs to the end of the
	    // string.
	    if (indSubType <= 0) {
		this.subType = contentType.substring(indType + 1);
	    } else {
		this.subType = contentType.substring(indType + 1, indSubType);
	    }
	    
	    // validation
	    validate(this.type, this.subType);
	}	
    }

    /**
     * Stops at the first character for which Character.isWhitespace is true.
     */
    private boolean containsWhitespace(String s) {
	boolean ret = false;
	for (int i = 0; i < s.length(); i++) {
	    if (Character.isWhitespace(s.charAt(i))) {
		ret = true;
		break;
	    }
	}
	return ret;
    }
    
    private static void initConstants() {
	try {
	    CORE_PROPERTIES = new ContentType2("application/vnd.openxmlformats-package.core-properties+xml");
	    EXTENDED_PROPERTIES = new ContentType2("application/vnd.openxmlformats-officedocument.extended-properties+xml");
	    CUSTOM_PROPERTIES = new ContentType2("application/vnd.openxmlformats-officedocument.custom-properties+xml");
	    DIGITAL_SIGNATURE_CERTIFICATE = new ContentType2("application/vnd.openxmlformats-package.digital-signature-certificate");
	    DIGITAL_SIGNATURE_ORIGIN = new ContentType2("application/vnd.openxmlformats-package.digital-signature-origin");
	    DIGITAL_SIGNATURE_XML_SIGNATURE = new ContentType2("application/vnd.openxmlformats-package.digital-signature-xmlsignature+xml");
	    RELATIONSHIPS = new ContentType2("application/vnd.openxmlformats-package.relationships+xml");
	    
	} catch (InvalidContentTypeException e) {
	    // A failure here only prints the stack trace, and any constant not yet assigned keeps its
	    // null default.
	    e.printStackTrace();
	}
    }
    
    /**
     * Check whether the type & subtype are non-null and contain no whitespace.
     * 
     * @param type
     * @param subType
     * @throws InvalidContentTypeException
     */
    private void validate(String type, String subType) throws InvalidContentTypeException {
	
	if (type == null) {
	    throw new InvalidContentTypeException("type's null");
	}
	if (subType == null) {
	    throw new InvalidContentTypeException("subtype's null");
	}
	
	if (containsWhitespace(type)) {
	    throw new InvalidContentTypeException("type contains one or more whitespace characters"); 
	}
	if (containsWhitespace(subType)) {
	    throw new InvalidContentTypeException("subtype contains one or more whitespace characters"); 
	}

    }
    
    @Override
    public boolean equals(Object arg0) {
	boolean ret = false;

	if (arg0 instanceof ContentType2) {
	    ContentType2 another = (ContentType2) arg0;

	    // Compares type and subtype with equalsIgnoreCase and treats two nulls as equal, so
	    // instances built from input without a slash equal each other.
	    if (sameIgnoreCase(this.getType(), another.getType()) && sameIgnoreCase(this.getSubType(), another.getSubType())) {
		ret = true;
	    }
	}

	return ret;
    }

    @Override
    public int hashCode() {
	// Combines case-folded hashes of type and subtype, matching the case-insensitive comparison in
	// equals so that equal objects give equal hash codes.
	return 31 * foldedHash(getType()) + foldedHash(getSubType());
    }

    private static boolean sameIgnoreCase(String a, String b) {
	return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    private static int foldedHash(String s) {
	int h = 0;
	if (s != null) {
	    for (int i = 0; i < s.length(); i++) {
		// Folds each character through upper and then lower case, so "XML" and "xml" produce the
		// same hash.
		h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
	    }
	}
	return h;
    }

    /**
     * Getter for subType.
     * 
     * @return String
     */
    public String getSubType() {
	return subType;
    }

    /**
     * Getter for type.
     * 
     * @return String
     */
    public String getType() {
	return type;
    }

    @Override
    public String toString() {
	// Dropped parameters are not restored, and an instance whose halves are null prints as
	// "null/null".
	StringBuilder sb = new StringBuilder();

	sb.append(getType());
	sb.append("/");
	sb.append(getSubType());

	return sb.toString();
    }

}
