package com.lanrobex.office.powerpoint;

/**
 * CT_String: a content control's text value (its alias, tag, date format, gallery or category), read from w:val like a date mapping's; null when absent.
 */
public class DocPart extends SdtDateMapping {
}
