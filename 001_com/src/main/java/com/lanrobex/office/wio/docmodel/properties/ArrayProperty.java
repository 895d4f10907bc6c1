/*
 * Holds an ordered list of array elements as one Property and compares two such properties element
 * by element. The list given to the constructor is kept by reference, so later changes to it show
 * through getElement, size, matches and toString.
 */
package com.lanrobex.office.wio.docmodel.properties;

import java.util.ArrayList;
import java.util.Iterator;

import junit.framework.Assert;

/**
 * Class representing an array of IArrayPropertyElements.
 */
public class ArrayProperty<T extends IArrayPropertyElement> extends Property {

	private static final long serialVersionUID = -6064899620691623830L;
	protected ArrayList<T> _elements; 
	public ArrayProperty(ArrayList<T> elements) {
		Assert.assertNotNull(elements);
		_elements = elements;
	}

	@Override
	public boolean matches(Property property) {
		// Matches only another ArrayProperty of the same size whose elements are pairwise equal by
		// equals, in list order.
		if(property instanceof ArrayProperty<?>){
			ArrayProperty<?> arrProp = (ArrayProperty<?>)property;
			if(_elements.size() == arrProp.size()){
				Iterator<T> iterator1 = _elements.iterator();
				Iterator<?> iterator2 = arrProp._elements.iterator();
				while(iterator1.hasNext()){
					if(!iterator1.next().equals(iterator2.next())){
						return false;
					}
				}
			} else {
				return false;
			}
		} else {
			return false;
		} 
		return true;
		
	}
	
	public IArrayPropertyElement getElement(int index) {
		return _elements.get(index);
	}
	
	public int size() {
		return _elements.size();
	}
	
	@Override
	public String toString() {
		// Elements are appended with no separator, e.g. two ColumnElements give
		// "ArrayProperty[(100, 20)(100, 0)]" for a plain ArrayProperty.
		String str = getClass().getSimpleName() + "[";
		for(Iterator<T> iter=_elements.iterator(); iter.hasNext(); )
        {
            str += iter.next().toString();
        }
		str += "]";
		return str;
	}
}
