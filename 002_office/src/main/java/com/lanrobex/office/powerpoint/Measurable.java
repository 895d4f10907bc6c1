/*
 * Anything that reports a length, which CumulativeList adds into running totals.
 */
package com.lanrobex.office.powerpoint;

public interface Measurable {

    int length();

}
