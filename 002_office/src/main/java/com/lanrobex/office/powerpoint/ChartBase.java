package com.lanrobex.office.powerpoint;

/**
 * Base of the chart kinds whose series are not laid along axes (pie charts).
 */
public class ChartBase extends ShapeInfo2 {

    public ChartBase(PowerPointDocument document, PrefixedId id, String name) {
        super(document, id, name);
    }
}
