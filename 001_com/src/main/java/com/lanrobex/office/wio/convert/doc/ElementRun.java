/*
 * Plain holder for a character-position range with a default property set, a list of property sets
 * and an index; addProperties and clearProperties only append to or empty propertiesList.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

import java.util.ArrayList;

public class ElementRun {
	public int firstCp;
	public int lastCp;
	public ElementProperties defaultProperties;
	public ArrayList<ElementProperties> propertiesList = new ArrayList<ElementProperties>();
	public ElementProperties properties;
	public int index;
	
	public void addProperties(ElementProperties newProperties){
		propertiesList.add(newProperties);
	}
	
	public void clearProperties(){
		propertiesList.clear();
	}
}
