/*
 * Holds one typed vector element: its base type name, its declared size and a handler per child
 * value. readAttributes fills baseType and size. createChild builds a handler for each child tag
 * and files it in that tag's list, so the order across tags is lost while the order within one tag
 * is kept. The set of tags differs from the array form: it adds i8, ui8, lpstr, lpwstr, filetime,
 * clsid and cf and has no int, uint or decimal.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Vector2 extends ElementHandler
{
	public String baseType;
	/**
	 * Stored as parsed; createChild does not compare it with the number of children added.
	 */
	public long size;
	
	public List variants;
	public List i1Values;
	public List i2Values;
	public List i4Values;
	public List i8Values;
	public List ui1Values;
	public List ui2Values;
	public List ui4Values;
	public List ui8Values;
	public List r4Values;
	public List r8Values;
	public List lpstrValues;
	public List lpwstrValues;
	public List bstrValues;
	public List dateValues;
	public List filetimeValues;
	public List boolValues;
	public List cyValues;
	public List errorValues;
	public List clsidValues;
	public List cfValues;
	
	/**
	 * Each list starts empty, so an unused tag gives an empty list and not null.
	 */
	public Vector2() {
		super();
		this.variants = new ArrayList();
		this.i1Values = new ArrayList();
		this.i2Values = new ArrayList();
		this.i4Values = new ArrayList();
		this.i8Values = new ArrayList();
		this.ui1Values = new ArrayList();
		this.ui2Values = new ArrayList();
		this.ui4Values = new ArrayList();
		this.ui8Values = new ArrayList();
		this.r4Values = new ArrayList();
		this.r8Values = new ArrayList();
		this.lpstrValues = new ArrayList();
		this.lpwstrValues = new ArrayList();
		this.bstrValues = new ArrayList();
		this.dateValues = new ArrayList();
		this.filetimeValues = new ArrayList();
		this.boolValues = new ArrayList();
		this.cyValues = new ArrayList();
		this.errorValues = new ArrayList();
		this.clsidValues = new ArrayList();
		this.cfValues = new ArrayList();
	}
	
	@Override
	public void readAttributes(final Attributes attributes) {
		final String baseType = attributes.getValue("baseType");
		// A missing baseType makes new String(null) throw NullPointerException before size is
		// read.
		this.baseType = new String(baseType);
		// Long.parseLong throws NumberFormatException when "size" is absent or not a decimal long.
		this.size = Long.parseLong(attributes.getValue("size"));
	}
	
	/**
	 * Several tags share a handler class and are told apart only by their list. lpstr, lpwstr and
	 * bstr all use CommentTextNode; date and filetime both use DateTimeTypeElement; ui4 and i8 use
	 * LongElement. ui8 uses DecimalTypeElement and cf uses FormattedBytes.
	 */
	@Override
	public ElementHandler createChild(final String name) {
		final ElementHandler child;
		if ("variant".equals(name)) {
			child = new VariantElement();
			this.variants.add(child);
		}
		else if ("i1".equals(name)) {
			child = new ByteTypeElement();
			this.i1Values.add(child);
		}
		else if ("i2".equals(name)) {
			child = new ShortElement();
			this.i2Values.add(child);
		}
		else if ("i4".equals(name)) {
			child = new IntElement2();
			this.i4Values.add(child);
		}
		else if ("i8".equals(name)) {
			child = new LongElement();
			this.i8Values.add(child);
		}
		else if ("ui1".equals(name)) {
			child = new ShortElement();
			this.ui1Values.add(child);
		}
		else if ("ui2".equals(name)) {
			child = new IntElement2();
			this.ui2Values.add(child);
		}
		else if ("ui4".equals(name)) {
			child = new LongElement();
			this.ui4Values.add(child);
		}
		else if ("ui8".equals(name)) {
			child = new DecimalTypeElement();
			this.ui8Values.add(child);
		}
		else if ("r4".equals(name)) {
			child = new FloatElement();
			this.r4Values.add(child);
		}
		else if ("r8".equals(name)) {
			child = new DoubleElement2();
			this.r8Values.add(child);
		}
		else if ("lpstr".equals(name)) {
			child = new CommentTextNode();
			this.lpstrValues.add(child);
		}
		else if ("lpwstr".equals(name)) {
			child = new CommentTextNode();
			this.lpwstrValues.add(child);
		}
		else if ("bstr".equals(name)) {
			child = new CommentTextNode();
			this.bstrValues.add(child);
		}
		else if ("date".equals(name)) {
			child = new DateTimeTypeElement();
			this.dateValues.add(child);
		}
		else if ("filetime".equals(name)) {
			child = new DateTimeTypeElement();
			this.filetimeValues.add(child);
		}
		else if ("bool".equals(name)) {
			child = new BooleanTypeElement();
			this.boolValues.add(child);
		}
		else if ("cy".equals(name)) {
			child = new CyValue();
			this.cyValues.add(child);
		}
		else if ("error".equals(name)) {
			child = new ErrorValue();
			this.errorValues.add(child);
		}
		else if ("clsid".equals(name)) {
			child = new ClsidValue();
			this.clsidValues.add(child);
		}
		else {
			// Only "cf" gets past this check. Any other unmatched name, including one in a
			// different case, throws.
			if (!"cf".equals(name)) {
				throw new RuntimeException("Element 'CT_Vector' sholdn't have child element '" + name + "'!");
			}
			child = new FormattedBytes();
			this.cfValues.add(child);
		}
		// The child is already in its list when returned, before its own attributes are read.
		return child;
	}
}
