/*
 * Index binding held by a TextStyle2, which creates it for a background given as a style
 * reference. Resolving reads the lookup at that index.
 */
package com.lanrobex.office.powerpoint;

class IndexedText extends PropertyBinding {
    final TextStyle2 owner;
   private final int index;
   private final StyleMatrixReference source;
 
 
   /**
    * The caller supplies the index by casting the reference's index to int.
    */
   IndexedText(TextStyle2 textStyle2 , int index, StyleMatrixReference source) {
       super();
       this.owner = textStyle2;
       this.index = index;
       this.source = source;
   }
   
   @Override
   public PropertyValue resolve(PropertyLookup lookup)
   {
   	return resolveText(lookup);
   }
   public AbstractValue resolveText(PropertyLookup lookup)
   {
   	return lookup.resolve(index);
   }

 
   @Override
    public ColorValue getType() {
        return ColorValue.create(source);
   }

}
