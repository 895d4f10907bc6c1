/*
 * Looks up a registry by the stored index in the lookup passed to resolve and wraps it in a
 * ParagraphPropertyReader, while also carrying a descriptor.
 */
package com.lanrobex.office.powerpoint;

public class IndexedElementAccessor extends ElementAccessor {

    private int index;

    private ColorValue descriptor;

    public IndexedElementAccessor(int index, ColorValue type) {
        this.index = index;
        this.descriptor = type;
    }

    @Override
    public ParagraphPropertyReader resolve(PropertyLookup context) {
        ChartRecordRegistry group = context.getRegistry(this.index);
        // A missing registry yields null rather than a reader over nothing.
        return group != null ? new ParagraphPropertyReader(group) : null;
    }

    @Override
    public ColorValue getDescriptor() {
        return this.descriptor;
    }

}
