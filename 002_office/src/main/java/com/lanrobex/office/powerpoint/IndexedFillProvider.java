/*
 * A property binding for a fill given by a theme index. Resolving asks the lookup for the fill at
 * the stored index and returns it unchanged, and its type is a color built from the style
 * reference.
 */
package com.lanrobex.office.powerpoint;

class IndexedFillProvider extends PropertyBinding {

    final ShapeConverter owner;
    private final int index;
    private final StyleMatrixReference source;

    IndexedFillProvider(ShapeConverter owner, int index, StyleMatrixReference source) {
        this.owner = owner;
        this.index = index;
        this.source = source;
    }

    @Override
    public PropertyValue resolve(PropertyLookup lookup) {
        return resolveIndex(lookup);
    }

    public AbstractValue resolveIndex(PropertyLookup lookup) {
        return lookup.getFill(index);
    }

    @Override
    public ColorValue getType() {
        return ColorValue.create(source);
    }
}
