/*
 * Reads the ten lock flags of a connector from its attributes and accepts only an "extLst" child,
 * which is kept in extensionList.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ConnectorLockingHandler extends ElementHandler
{
	/**
	 * All ten flags start false and stay false unless readAttributes finds their attribute.
	 */
	public boolean noGroup = false; 				// default = false
	public boolean noSelect = false; 				// default = false
	public boolean noRotate = false; 				// default = false
	public boolean noChangeAspect = false; 		// default = false
	public boolean noMove = false; 				// default = false
	public boolean noResize = false; 				// default = false
	public boolean noEditPoints = false; 			// default = false
	public boolean noAdjustHandles = false; 		// default = false
	public boolean noChangeArrowheads = false; 	// default = false
	public boolean noChangeShapeType = false; 	// default = false
	public ExtensionList extensionList;
	
	/**
	 * A flag changes only when its attribute is present, so a missing attribute keeps the false
	 * default. A value counts as true when Boolean.parseBoolean accepts it, which ignores case, or
	 * when it is exactly "1". For example "TRUE" and "1" give true, while "0", "false" or "yes"
	 * set the flag to false.
	 */
	@Override
	public void readAttributes(Attributes attributes)
	{
		String attrName;
		
		// Some XML names differ from the field names: noGrp feeds noGroup and noRot feeds
		// noRotate.
		attrName = "noGrp";
		if( attributes.getValue(attrName) != null ) {
			noGroup = Boolean.parseBoolean(attributes.getValue(attrName)) || attributes.getValue(attrName).equals("1");
		}
		attrName = "noSelect";
		if( attributes.getValue(attrName) != null ) {
			noSelect = Boolean.parseBoolean(attributes.getValue(attrName)) || attributes.getValue(attrName).equals("1");
		}
		attrName = "noRot";
		if( attributes.getValue(attrName) != null ) {
			noRotate = Boolean.parseBoolean(attributes.getValue(attrName)) || attributes.getValue(attrName).equals("1");
		}
		attrName = "noChangeAspect";
		if( attributes.getValue(attrName) != null ) {
			noChangeAspect = Boolean.parseBoolean(attributes.getValue(attrName)) || attributes.getValue(attrName).equals("1");
		}
		attrName = "noMove";
		if( attributes.getValue(attrName) != null ) {
			noMove = Boolean.parseBoolean(attributes.getValue(attrName)) || attributes.getValue(attrName).equals("1");
		}
		attrName = "noResize";
		if( attributes.getValue(attrName) != null ) {
			noResize = Boolean.parseBoolean(attributes.getValue(attrName)) || attributes.getValue(attrName).equals("1");
		}
		attrName = "noEditPoints";
		if( attributes.getValue(attrName) != null ) {
			noEditPoints = Boolean.parseBoolean(attributes.getValue(attrName)) || attributes.getValue(attrName).equals("1");
		}
		attrName = "noAdjustHandles";
		if( attributes.getValue(attrName) != null ) {
			noAdjustHandles = Boolean.parseBoolean(attributes.getValue(attrName)) || attributes.getValue(attrName).equals("1");
		}
		attrName = "noChangeArrowheads";
		if( attributes.getValue(attrName) != null ) {
			noChangeArrowheads = Boolean.parseBoolean(attributes.getValue(attrName)) || attributes.getValue(attrName).equals("1");
		}
		attrName = "noChangeShapeType";
		if( attributes.getValue(attrName) != null ) {
			noChangeShapeType = Boolean.parseBoolean(attributes.getValue(attrName)) || attributes.getValue(attrName).equals("1");
		}
	}
	
	/**
	 * A second extLst replaces the first one, and any other child name throws a RuntimeException
	 * naming the element.
	 */
	@Override
	public ElementHandler startChild(String qName)
	{
		if( "extLst".equals(qName) ) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		throw new RuntimeException("Element 'CT_ConnectorLocking' sholdn't have child element '" + qName + "'!");
	}
}
