/*
 * An abstract handle to a value resolved from a PropertyLookup; the factory method creates the
 * index-based form.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public abstract class PropertyReference implements Serializable {

    public static PropertyReference of(int id, ColorValue type) {
        return new IndexedPropertyReference(id, type);
    }

    public abstract AbstractValue resolve(PropertyLookup view);

    public abstract ColorValue getDescriptor();

}
