/*
 * Index binding held by a ShapeConverter. getType still reports a ColorValue built from the style
 * reference, and resolving reads the lookup at the stored index.
 */
package com.lanrobex.office.powerpoint;

class IndexedEffect extends PropertyBinding {
    final ShapeConverter owner;
   private final int index;
   private final StyleMatrixReference source;
 
   IndexedEffect(ShapeConverter shapeConverter , int index, StyleMatrixReference source) {
       super();
       this.owner = shapeConverter;
       this.index = index;
       this.source = source;
   }

   @Override
   public PropertyValue resolve(PropertyLookup lookup)
   {
	   return resolveEffect(lookup);
   }
   /**
    * resolve forwards here, so both entry points return lookup.resolve(index).
    */
   public AbstractValue resolveEffect(PropertyLookup lookup)
   {
	   return lookup.resolve(index);
   }
   @Override
    public ColorValue getType() {
	   return ColorValue.create(source);
	}
}
