/*
 * Binds one slot of a property lookup: each resolve call reads the value stored at the fixed index
 * of whatever lookup it is handed, and getType wraps the stored style matrix reference in a
 * ColorValue.
 */
package com.lanrobex.office.powerpoint;

class IndexedPropertyGetter extends PropertyBinding {
    private final int index;
    final TextProperties owner;
    private final StyleMatrixReference source;

    IndexedPropertyGetter(TextProperties owner, int index,
            StyleMatrixReference source) {
        super();
        this.owner = owner;
        this.index = index;
        this.source = source;
    }

    @Override
    public PropertyValue resolve(PropertyLookup props) {
        return this.lookupValue(props);
    }

    public AbstractValue lookupValue(PropertyLookup lookup) {
        return lookup.getValue(index);
    }

    @Override
    public ColorValue getType() {
        return ColorValue.create(source);
    }

}
