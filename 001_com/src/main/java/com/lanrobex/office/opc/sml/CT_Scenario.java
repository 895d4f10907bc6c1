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

/**
 * Scenario element. locked and hidden default to false; name, count, user and comment have none.
 */
@NotThreadSafe
public class CT_Scenario extends OfficeElement{

	private static final long serialVersionUID = (long)-1;

	@Nonnull		public String name;

	@Nullable		public Boolean locked;

	@Nullable		public Boolean hidden;

	@Nullable		public Long count;

	@Nullable		public String user;

	@Nullable		public String comment;

		@Nonnull	private List<OfficeElement> members;

	public CT_Scenario()
			{
		super();

		this.members = new LinkedList<OfficeElement>();
		//LOAD DEFAULT
		this.locked = ITypeFormatter.BOOLEAN.parse("false");

				this.hidden = ITypeFormatter.BOOLEAN.parse("false");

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
		return CT_InputCells.class.isInstance(elem);	}

	/**
	 * WriteXml
	 * @param elem The Object Element
	 */
	@Override
	public void serialize(OfficeElement elem, XmlSerializer xmlSerializer, String eltName){
		try {
			CT_Scenario element = (CT_Scenario) elem;

		xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",eltName);
				// name, locked and hidden are written unconditionally; count, user and comment
				// are written only when set.
				xmlSerializer.attribute("","name", element.name.toString());
				xmlSerializer.attribute("","locked", element.locked.toString());
				xmlSerializer.attribute("","hidden", element.hidden.toString());
				if (element.count != null) xmlSerializer.attribute("","count", element.count.toString());
				if (element.user != null) xmlSerializer.attribute("","user", element.user.toString());
				if (element.comment != null) xmlSerializer.attribute("","comment", element.comment.toString());

		// Children follow every attribute, as XmlSerializer requires.
		Iterator<OfficeElement> iterator = element.iterateMembers();
		OfficeElement p = null ;
		while(iterator.hasNext()){
			 p = iterator.next();
			p.serialize(p,xmlSerializer, p.getTagName());
		}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", eltName);
		} catch (Exception e) {
			// Failures are printed with the class name and rethrown.
			System.err.println("CT_Scenario");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
