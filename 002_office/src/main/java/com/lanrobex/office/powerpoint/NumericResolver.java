/*
 * Computes one number from a collection of chart series.
 */
package com.lanrobex.office.powerpoint;

public interface NumericResolver
{
    double resolve(SeriesCollection data);
}
