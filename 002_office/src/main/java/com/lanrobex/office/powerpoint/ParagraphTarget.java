/*
 * Lists property groups, each pairing a tag string with a numeric id; the ids run 0, 1, 3, 4 and
 * 5.
 */
package com.lanrobex.office.powerpoint;

public enum ParagraphTarget {

    SpanProperties("spanProperties", 0),
    ParagraphProperties("paragraphProperties", 1),
    TableCellProperties("cellProperties", 3),
    TableRowProperties("tableRowProperties", 4),
    TableProperties("tableProperties", 5);

    private String tag;
    private int id;

    private ParagraphTarget(String tag, int id) {
        this.tag = tag;
        this.id = id;
    }

}
