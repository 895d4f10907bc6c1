/*
 * Models one WordprocessingML element whose thirteen optional string attributes and ordered child
 * elements are written through an XmlPull serializer. Callers set the public fields directly,
 * append children with addMember, then call serialize. That call opens a tag in the main
 * WordprocessingML namespace and writes each non-null attribute. It then has every child write
 * itself under its own tag name before closing the tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Cnf extends OfficeElement {
	private static final long serialVersionUID = -1;
	/**
	 * Kept in insertion order, which is the order children appear in the written XML; getMembers
	 * exposes an iterator rather than the list itself.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement newChild) {
		members.add(newChild);
	}

	/**
	 * Always returns false, whatever the child's class; a null argument throws
	 * NullPointerException at the getClass call.
	 */
	public boolean accepts(OfficeElement newChild) {
		newChild.getClass();
		boolean ret = false;
		return ret;
	}

	/**
	 * Each attribute value is written exactly as stored, with no checking of its content, so
	 * callers must supply text already in the form expected in the XML.
	 */
	public String val;
	public String firstRow;
	public String lastRow;
	public String firstColumn;
	public String lastColumn;
	public String oddVBand;
	public String evenVBand;
	public String oddHBand;
	public String evenHBand;
	public String firstRowFirstColumn;
	public String firstRowLastColumn;
	public String lastRowFirstColumn;
	public String lastRowLastColumn;

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String elementName) {
		try {
			// The element serialized is the argument o, not this; passing an object of another
			// class fails this cast and is reported through the catch below.
			CT_Cnf me = (CT_Cnf) o;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
			// The thirteen attributes are emitted in declaration order, and reordering these calls
			// changes the attribute order in the output. A field left null is not written.
			if (me.val != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
						me.val.toString());
			if (me.firstRow != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstRow",
						me.firstRow.toString());
			if (me.lastRow != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastRow",
						me.lastRow.toString());
			if (me.firstColumn != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstColumn",
						me.firstColumn.toString());
			if (me.lastColumn != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastColumn",
						me.lastColumn.toString());
			if (me.oddVBand != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "oddVBand",
						me.oddVBand.toString());
			if (me.evenVBand != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "evenVBand",
						me.evenVBand.toString());
			if (me.oddHBand != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "oddHBand",
						me.oddHBand.toString());
			if (me.evenHBand != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "evenHBand",
						me.evenHBand.toString());
			if (me.firstRowFirstColumn != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstRowFirstColumn",
						me.firstRowFirstColumn.toString());
			if (me.firstRowLastColumn != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstRowLastColumn",
						me.firstRowLastColumn.toString());
			if (me.lastRowFirstColumn != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastRowFirstColumn",
						me.lastRowFirstColumn.toString());
			if (me.lastRowLastColumn != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastRowLastColumn",
						me.lastRowLastColumn.toString());

			// Each child is passed itself as the element to write and its own tag name, so nested
			// elements recurse through their own serialize methods.
			Iterator itemIter = me.getMembers();
			while (itemIter.hasNext()) {
				OfficeElement item = (OfficeElement) itemIter.next();
				item.serialize(item, s, item.getTagName());
			}

			// The end tag reuses elementName so it matches the start tag the serializer opened
			// above.
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			// Failures are printed to standard error and then rethrown unchecked.
			System.err.println("CT_Cnf");
			System.err.println(e);
			// Wrapping lets checked IOException from the serializer escape a method that declares
			// no checked exceptions.
			throw new RuntimeException(e);
		}
	}
}
