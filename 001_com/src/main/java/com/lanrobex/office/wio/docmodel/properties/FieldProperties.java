/*
 * A HashMapElementProperties subtype for fields that registers itself with PropertyNameRegistry on
 * class load and exposes field instruction strings as public static fields.
 */
package com.lanrobex.office.wio.docmodel.properties;

/***
 * 
 * 域属性类
 */
public class FieldProperties extends HashMapElementProperties {
    private static final long     serialVersionUID = 1L;
    // hyperlink
    public static String          HYPERLINK        = "HYPERLINK";
    // tableContent
    public static String          TOC              = "TOC";
    public static String          SHAPE            = "SHAPE  \\* MERGEFORMAT";

    static {
        PropertyNameRegistry.registerClass(FieldProperties.class);
    }
}
