/*
 * A TextBuffer that delegates each call to a StringBuffer.
 */
package com.lanrobex.office.powerpoint;

public class StringBufferText implements TextBuffer {

    StringBuffer buffer;

    public StringBufferText() {
        buffer = new StringBuffer();
    }

    @Override
    public int length() {
        return buffer.length();
    }

    @Override
    public void append(CharSequence value) {
        buffer.append(value);
    }

    @Override
    public char charAt(int index) {
        return buffer.charAt(index);
    }

    @Override
    public void getChars(int start, int end, char[] dest, int destSrc) {
        buffer.getChars(start, end, dest, destSrc);
    }

    @Override
    public String substring(int start, int length) {
        // The second argument is a length, turned into the end index that StringBuffer.substring
        // expects; substring(2, 3) returns the characters at 2, 3 and 4.
        return buffer.substring(start, start + length);
    }

}
