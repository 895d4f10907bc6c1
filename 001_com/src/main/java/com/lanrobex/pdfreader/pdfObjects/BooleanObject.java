/*
 * Holds a PDF boolean parsed from text; only "true", in any letter case, gives true.
 */
package com.lanrobex.pdfreader.pdfObjects;

public class BooleanObject extends PDFObject {
    boolean value;

    public BooleanObject(String valueString) {
        this.value = Boolean.parseBoolean(valueString);
    }

    public boolean getBooleanValue() {
        return this.value;
    }
}
