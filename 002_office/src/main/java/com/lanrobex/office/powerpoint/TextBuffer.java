/*
 * Growable, serializable character storage; substring takes a start and a length, not an end.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public interface TextBuffer extends Measurable, Serializable {

    char charAt(int index);

    String substring(int start, int length);

    void getChars(int start, int end, char[] dst, int dstStart);

    void append(CharSequence value);

}
