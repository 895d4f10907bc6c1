/*
 * Wraps one fixed registry. resolve ignores the lookup and returns null when the registry is null,
 * and the accessor carries no descriptor.
 */
package com.lanrobex.office.powerpoint;

public class SingleElementAccessor extends ElementAccessor {

    @Override
    public ColorValue getDescriptor() {
        return null;
    }

    private ChartRecordRegistry element;

    public SingleElementAccessor(ChartRecordRegistry element) {
        this.element = element;
    }

    @Override
    public ParagraphPropertyReader resolve(PropertyLookup view) {
        return this.element != null ? new ParagraphPropertyReader(this.element) : null;
    }

}
