package com.lanrobex.office.powerpoint;

/**
 * CT_Calendar: the calendar a date content control shows, read from w:val like a date mapping's; null when absent.
 */
public class CalendarElement extends SdtDateMapping {
}
