package com.lanrobex.office.wio.convert.doc;

/**
 * the constants of MS Word stream names
 */
public class StreamNames {
    public static final String wordDocumentName = "WordDocument";
    /**
     * The FIB selects which of these two table streams is used.
     */
    public static final String table0Name = "0Table";
    public static final String table1Name = "1Table";
    public static final String dataStreamName = "Data";
}
