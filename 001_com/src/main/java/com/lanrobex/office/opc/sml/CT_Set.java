/*
 * Holds the attributes and child elements of a SpreadsheetML set element and writes them out as
 * XML. Callers fill the public fields and add children through addMember. serialize then emits the
 * attributes, followed by each child in the order it was added.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Set extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	public CT_Set() {
	}
	
	public String setDefinition;
	
	public String sortType = ITypeFormatter.STRING.parse("none");
	
	public Long count;
	
	public Integer maxRank;
	
	public Boolean queryFailed = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * Kept in insertion order, which is the order serialize writes the children.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement child) {
		this.members.add(child);
	}



	@Override
	public void serialize(OfficeElement e, XmlSerializer w, String tagName) {
		try {
			CT_Set obj = (CT_Set)e;
			w.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Attributes must be written before any child tag. A null count, maxRank or
			// setDefinition throws here, and the catch below ends the output without the children
			// or the end tag.
			w.attribute("", "count", obj.count.toString());
			w.attribute("", "maxRank", obj.maxRank.toString());
			w.attribute("", "setDefinition", obj.setDefinition.toString());
			w.attribute("", "sortType", obj.sortType.toString());
			w.attribute("", "queryFailed", obj.queryFailed.toString());

			Iterator<OfficeElement> iter = obj.getMembers();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				// Each child writes itself under its own tag name.
				item.serialize(item, w, item.getTagName());
			}

			w.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}
		catch (Exception exp) {
			System.err.println("CT_Set");
			System.err.println(exp);
		}
	}

	/**
	 * Returns true only for CT_Tuples instances; any other child is refused.
	 */
	public boolean accepts(OfficeElement child) {
		return 
			CT_Tuples.class.isInstance(child) ||
			CT_Tuples.class.isInstance(child);
	}
}
