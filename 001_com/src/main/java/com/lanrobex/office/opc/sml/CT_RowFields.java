/*
 * Holds a count attribute and a list of field elements, and writes them as one SpreadsheetML
 * element through an XmlSerializer. The constructor sets count to parsed 0 before any caller can
 * change it. serialize writes count, then each member in insertion order, and closes the element.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RowFields extends OfficeElement{

	private static final long serialVersionUID = (long)-1;

	@Nullable		public Long count;

		@Nonnull	private List<OfficeElement> members;

	public CT_RowFields()
			{
		super();

		// count receives its default here, so a fresh instance can be serialized without setting
		// anything.
		this.members = new LinkedList<OfficeElement>();
		//LOAD DEFAULT
		this.count = ITypeFormatter.LONG.parse("0");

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
		// Only CT_Field instances give true; null gives false.
		return CT_Field.class.isInstance(elem);	}

	/**
	 * WriteXml
	 * @param elem The Object Element
	 */
	@Override
	public void serialize(OfficeElement elem, XmlSerializer xmlSerializer, String eltName){
		try {
			CT_RowFields element = (CT_RowFields) elem;

		xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",eltName);
				// count is written even when still 0; setting it to null makes toString throw,
				// which the catch prints and swallows.
				xmlSerializer.attribute("","count", element.count.toString());

		Iterator<OfficeElement> iterator = element.iterateMembers();
		OfficeElement p = null ;
		while(iterator.hasNext()){
			 p = iterator.next();
			p.serialize(p,xmlSerializer, p.getTagName());
		}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", eltName);
		} catch (Exception e) {
			System.err.println("CT_RowFields");
			System.err.println(e);
		}
	}

}
