/*
 * Holds one typed array element read from XML: its lower and upper bounds, its base type name, and
 * one handler per child value. readAttributes fills the three scalar fields. createChild builds a
 * handler for each child element and files it in the list for that tag. Children of different tags
 * go to separate lists, so the order across tags is not kept; only the order within one tag's list
 * is.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ArrayValue extends ElementHandler
{
	/**
	 * Parsed from the required "lBounds" attribute; the "uBounds" attribute fills upperBound the
	 * same way.
	 */
	public int lowerBound;
	public int upperBound;
	public String baseType;
	/**
	 * Each list holds the handlers of one child tag, in the order the children were created.
	 */
	public List variants;
	public List i1Values;
	public List i2Values;
	public List i4Values;
	public List intValues;
	public List ui1Values;
	public List ui2Values;
	public List ui4Values;
	public List uintValues;
	public List r4Values;
	public List r8Values;
	public List decimalValues;
	public List bstrValues;
	public List dateValues;
	public List boolValues;
	public List errorValues;
	public List cyValues;
	
	/**
	 * Every list starts empty, so a caller can read any of them without a null check even when no
	 * child of that tag appeared.
	 */
	public ArrayValue() {
		super();
		this.variants = new ArrayList();
		this.i1Values = new ArrayList();
		this.i2Values = new ArrayList();
		this.i4Values = new ArrayList();
		this.intValues = new ArrayList();
		this.ui1Values = new ArrayList();
		this.ui2Values = new ArrayList();
		this.ui4Values = new ArrayList();
		this.uintValues = new ArrayList();
		this.r4Values = new ArrayList();
		this.r8Values = new ArrayList();
		this.decimalValues = new ArrayList();
		this.bstrValues = new ArrayList();
		this.dateValues = new ArrayList();
		this.boolValues = new ArrayList();
		this.errorValues = new ArrayList();
		this.cyValues = new ArrayList();
	}
	
	@Override
	public void readAttributes(final Attributes attributes) {
		// Integer.parseInt throws NumberFormatException when the attribute is absent (null) or not
		// a decimal int. Both bounds must parse before baseType is read.
		this.lowerBound = Integer.parseInt(attributes.getValue("lBounds"));
		this.upperBound = Integer.parseInt(attributes.getValue("uBounds"));
		final String baseType = attributes.getValue("baseType");
		// new String(null) throws NullPointerException, so a missing "baseType" attribute aborts
		// the read.
		this.baseType = new String(baseType);
	}
	
	/**
	 * One handler class can serve several tags. For example, i4, int and ui2 all get an
	 * IntElement2, and i2 and ui1 both get a ShortElement. Such values are told apart only by
	 * which list receives them.
	 */
	@Override
	public ElementHandler createChild(final String localName) {
		final ElementHandler child;
		if ("variant".equals(localName)) {
			child = new VariantElement();
			this.variants.add(child);
		}
		else if ("i1".equals(localName)) {
			child = new ByteTypeElement();
			this.i1Values.add(child);
		}
		else if ("i2".equals(localName)) {
			child = new ShortElement();
			this.i2Values.add(child);
		}
		else if ("i4".equals(localName)) {
			child = new IntElement2();
			this.i4Values.add(child);
		}
		else if ("int".equals(localName)) {
			child = new IntElement2();
			this.intValues.add(child);
		}
		else if ("ui1".equals(localName)) {
			child = new ShortElement();
			this.ui1Values.add(child);
		}
		else if ("ui2".equals(localName)) {
			child = new IntElement2();
			this.ui2Values.add(child);
		}
		else if ("ui4".equals(localName)) {
			child = new LongElement();
			this.ui4Values.add(child);
		}
		else if ("uint".equals(localName)) {
			child = new LongElement();
			this.uintValues.add(child);
		}
		else if ("r4".equals(localName)) {
			child = new FloatElement();
			this.r4Values.add(child);
		}
		else if ("r8".equals(localName)) {
			child = new DoubleElement2();
			this.r8Values.add(child);
		}
		else if ("decimal".equals(localName)) {
			child = new DecimalTypeElement();
			this.decimalValues.add(child);
		}
		else if ("bstr".equals(localName)) {
			child = new CommentTextNode();
			this.bstrValues.add(child);
		}
		else if ("date".equals(localName)) {
			child = new DateTimeTypeElement();
			this.dateValues.add(child);
		}
		else if ("bool".equals(localName)) {
			child = new BooleanTypeElement();
			this.boolValues.add(child);
		}
		else if ("error".equals(localName)) {
			child = new ErrorValue();
			this.errorValues.add(child);
		}
		else {
			// Reaching this else means no earlier tag matched. Only "cy" is accepted here; any
			// other name, including one in a different case, throws.
			if (!"cy".equals(localName)) {
				throw new RuntimeException("Element 'CT_Array' sholdn't have child element '" + localName + "'!");
			}
			child = new CyValue();
			this.cyValues.add(child);
		}
		// The handler is returned after it is registered, so it is already in its list while its
		// own attributes and children are being read.
		return child;
	}
}
