package com.lanrobex.office.wio.docmodel.properties;

import java.util.ArrayList;

/**
 * An array property which contains UnknownDataElements.  
 *
 */
public class UnknownDataArrayProperty extends ArrayProperty {

	private static final long serialVersionUID = 7268197122146091553L;

	/**
	 * Create a new UnknownDataArrayProperty containing the given elements.
	 * 
	 * @param elements
	 *            The elements to put in the list
	 */
	public UnknownDataArrayProperty(ArrayList elements) {
		super(elements);
	}

	/**
	 * Linear scan that returns the first element with this type, or null if there is none. Every
	 * element must be an UnknownDataElement, or the cast throws.
	 */
	public UnknownDataElement getElementByType(int dataType){
		UnknownDataElement unknownDataElement = null;
		for (int i = 0; i < size(); i++) {
			unknownDataElement = (UnknownDataElement)getElement(i);
			if (unknownDataElement._dataType == dataType){
				return unknownDataElement;
			}
		}
		return null;
	}
}
