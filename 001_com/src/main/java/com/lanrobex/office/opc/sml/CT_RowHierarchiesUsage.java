/*
 * Holds an optional count and a list of hierarchy-usage elements, and writes them as one
 * SpreadsheetML element through an XmlSerializer. Unlike other classes here that set defaults, the
 * constructor leaves count null, so it must be set before serialize. Members appended by addMember
 * are written after count in insertion order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RowHierarchiesUsage extends OfficeElement{

	private static final long serialVersionUID = (long)-1;

	@Nullable		public Long count;

		@Nonnull	private List<OfficeElement> members;

	public CT_RowHierarchiesUsage()
			{
		super();

		this.members = new LinkedList<OfficeElement>();
	}

	/**
	 * Iterate Member
	 * @return this will not be null
	 */
		public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	/**
	 * Add Member
	 * @param member to be added
	 */
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Check Element Accessibility
	 */
	public boolean acceptsChild(OfficeElement elem) {
		// Only CT_HierarchyUsage instances give true; null gives false.
		return CT_HierarchyUsage.class.isInstance(elem);	}

	/**
	 * WriteXml
	 * @param elem The Object Element
	 */
	@Override
	public void serialize(OfficeElement elem, XmlSerializer xmlSerializer, String eltName){
		try {
			CT_RowHierarchiesUsage element = (CT_RowHierarchiesUsage) elem;

		xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",eltName);
				// count has no default here, so unless it is set, toString throws. The catch below
				// then prints the error after the start tag has already been written.
				xmlSerializer.attribute("","count", element.count.toString());

		Iterator<OfficeElement> iterator = element.iterateMembers();
		OfficeElement p = null ;
		while(iterator.hasNext()){
			 p = iterator.next();
			p.serialize(p,xmlSerializer, p.getTagName());
		}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", eltName);
		} catch (Exception e) {
			System.err.println("CT_RowHierarchiesUsage");
			System.err.println(e);
		}
	}

}
