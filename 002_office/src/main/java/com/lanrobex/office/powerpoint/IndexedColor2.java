/*
 * Same index binding as the color variant, but held by a ShapeStyleOwner. Resolving asks the
 * lookup for the stored index, and the type is a ColorValue made from the style reference.
 */
package com.lanrobex.office.powerpoint;

class IndexedColor2 extends PropertyBinding {
	 final ShapeStyleOwner owner;
    private final int index;
    private final StyleMatrixReference source;
    
 
    IndexedColor2(ShapeStyleOwner owner , int index, StyleMatrixReference source) {
        super();
        this.owner = owner;
        this.index = index;
        this.source = source;
    }
 
    @Override
    public PropertyValue resolve(PropertyLookup lookup)
    {
    	return resolveColor(lookup);
    }
    public AbstractValue resolveColor(PropertyLookup lookup)
    {
    	// Any bounds handling for the index is left to PropertyLookup.resolve.
    	return lookup.resolve(index);
    }
 
    @Override
    public ColorValue getType() {
        return ColorValue.create(source);
    }

}
