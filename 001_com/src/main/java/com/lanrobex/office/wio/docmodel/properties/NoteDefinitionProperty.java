/*
 * Holds four integer note settings (position, numbering format, start number, restart type) as one
 * Property value. matches compares all four fields, and toString prints them in constructor order.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class NoteDefinitionProperty extends Property {
    /**
     * These are shared defaults. Footnote and endnote differ only in the first two fields (3,3
     * against 0,0), and SectionProperties stores these same instances under codes 315 and 316.
     */
    public static final NoteDefinitionProperty DEFAULT_FOOTNOTE = new NoteDefinitionProperty(3,3,1,0);
    public static final NoteDefinitionProperty DEFAULT_ENDNOTE = new NoteDefinitionProperty(0,0,1,0);

    private static final long serialVersionUID = -8506604741086634422L;

    protected int _pos;
    protected int _numberingFormat;
    protected int _startNumber;
    protected int _restartType;

    public NoteDefinitionProperty(int pos, int numberingFormat, int startNumber, int restartType) {
        _pos = pos;
        _numberingFormat = numberingFormat;
        _startNumber = startNumber;
        _restartType = restartType;
    }

    @Override
    public boolean matches(Property property) {
        // Null or any other Property type fails the instanceof test, so it never matches.
        // Otherwise all four ints must be equal.
        if (property instanceof NoteDefinitionProperty) {
            return _pos == ((NoteDefinitionProperty)property)._pos &&
                   _numberingFormat == ((NoteDefinitionProperty)property)._numberingFormat &&
                   _startNumber == ((NoteDefinitionProperty)property)._startNumber &&
                   _restartType == ((NoteDefinitionProperty)property)._restartType;
        }
        return false;
    }

    public int getNumberingFormat() {
        return _numberingFormat;
    }

    public int getPos() {
        return _pos;
    }

    public int getRestartType() {
        return _restartType;
    }

    public int getStartNumber() {
        return _startNumber;
    }

    @Override
    public String toString() {
        return "NoteProps(" + _pos + ", " + _numberingFormat + ", " + _startNumber + ", " + _restartType + ")";
    }
}
