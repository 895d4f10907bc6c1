/*
 * Opens, closes and commits ranges, each either as a whole or for an index with one more int
 * argument.
 */
package com.lanrobex.office.wio.docmodel;

public interface RangeMarker {
    void open();
    void openRange(int x, int propertiesIndex);
    void close();
    void closeRange(int x, int dwTimeStamp);
    void commit();
    void commitRange(int x, int rtmod);
}
