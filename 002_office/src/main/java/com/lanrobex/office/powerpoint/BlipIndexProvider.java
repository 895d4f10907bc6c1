/*
 * A property binding that defers a theme line entry. Resolving fetches the blip at a fixed index
 * from the lookup and wraps it, and its type is a color built from the style reference.
 */
package com.lanrobex.office.powerpoint;

class BlipIndexProvider extends PropertyBinding {

    final ShapeConverter owner;
    private final int index;
    private final StyleMatrixReference source;

    BlipIndexProvider(ShapeConverter owner, int index, StyleMatrixReference source) {
        this.owner = owner;
        this.index = index;
        this.source = source;
    }

    @Override
    public PropertyValue resolve(PropertyLookup lookup) {
        return resolveBlip(lookup);
    }

    public ValueWrapper resolveBlip(PropertyLookup lookup) {
        return ValueWrapper.of(lookup.getBlip(index));
    }

    @Override
    public ColorValue getType() {
        return ColorValue.create(source);
    }
}
