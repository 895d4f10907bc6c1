/*
 * Exposes the lower and upper bounds of a numeric span.
 */
package com.lanrobex.office.powerpoint;

public interface Extent2
{
    double getMin();
    double getMax();
}
