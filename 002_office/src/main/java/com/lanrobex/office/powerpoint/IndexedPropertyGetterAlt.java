/*
 * Binds a fixed index of a property lookup for a ShapeProperties owner: each resolve call returns
 * the given lookup's value at that index, and getType builds a ColorValue from the stored style
 * matrix reference.
 */
package com.lanrobex.office.powerpoint;

class IndexedPropertyGetterAlt extends PropertyBinding {
    private final int index;

    private final StyleMatrixReference source;

    IndexedPropertyGetterAlt(ShapeProperties owner, int index,
            StyleMatrixReference source) {
        super();
        this.owner = owner;
        this.index = index;
        this.source = source;
    }

    final ShapeProperties owner;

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
