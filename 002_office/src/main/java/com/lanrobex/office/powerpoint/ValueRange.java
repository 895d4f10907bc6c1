package com.lanrobex.office.powerpoint;

import java.util.Iterator;

/**
 * Minimum and maximum of a range, plus iterators over the items at each end.
 */
public interface ValueRange
{
    double getMin();
    Iterator getMinItems();
    Iterator getMaxItems();
    double getMax();
}
