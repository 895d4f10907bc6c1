/*
 * Produces a ParagraphPropertyReader either from a registry looked up by index in a PropertyLookup
 * or from one fixed registry, chosen by the two factory methods.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public abstract class ElementAccessor implements Serializable {

    public static ElementAccessor of(int id, ColorValue type) {
        return new IndexedElementAccessor(id, type);
    }

    public static ElementAccessor ofSingle(ChartRecordRegistry element) {
        return new SingleElementAccessor(element);
    }

    /**
     * Both implementations return null when there is no registry to read.
     */
    public abstract ParagraphPropertyReader resolve(PropertyLookup view);

    public abstract ColorValue getDescriptor();

}
