/*
 * Resolves a value by its stored index in the given PropertyLookup and carries a descriptor that
 * resolving does not consult.
 */
package com.lanrobex.office.powerpoint;

public class IndexedPropertyReference extends PropertyReference {

    private int index;

    private ColorValue descriptor;

    public IndexedPropertyReference(int index, ColorValue descriptor) {
        this.index = index;
        this.descriptor = descriptor;
    }

    @Override
    public AbstractValue resolve(PropertyLookup context) {
        // Nothing is cached; each call asks the lookup again.
        return context.getValue(this.index);
    }

    @Override
    public ColorValue getDescriptor() {
        return this.descriptor;
    }

}
