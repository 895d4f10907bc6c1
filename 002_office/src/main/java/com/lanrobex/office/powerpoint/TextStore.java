/*
 * Holds a primary text buffer backed by a StringBuffer and, only when loadOriginal is true, a
 * second one; otherwise secondary stays null.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public class TextStore implements Serializable {

    protected TextBuffer primary;

    protected TextBuffer secondary;

    public TextStore(String id, boolean loadOriginal) {
        this.primary = new StringBufferText();
        if (loadOriginal) {
            this.secondary = new StringBufferText();
        }
    }

    public TextBuffer getPrimary() {
        return this.primary;
    }
}
