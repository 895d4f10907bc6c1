/*
 * Wraps a single char as a marker value; two markers match when they hold the same char.
 */
package com.lanrobex.office.powerpoint;

/**
 * A value structure representing a CharMarker.
 */
public class CharMarker extends Marker3 {
    public static CharMarker of(char c) {
        return new CharMarker(c);
    }

    public static CharMarker ofString(String value) {
        // Keeps only the first char, so ofString("abc") matches of('a'); an empty string throws
        // StringIndexOutOfBoundsException.
        return new CharMarker(value.charAt(0));
    }

    private char value;

    private CharMarker(char c) {
        value = c;
    }

    public char getValue() {
        return value;
    }

    @Override
    public boolean matches(PropertyValue value) {
        return value instanceof CharMarker && ((CharMarker) value).value == this.value;
    }
}
