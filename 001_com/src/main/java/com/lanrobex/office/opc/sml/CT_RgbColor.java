package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Colour element with a single rgb attribute, which has no default.
 */
@NotThreadSafe
public class CT_RgbColor extends OfficeElement{

	private static final long serialVersionUID = (long)-1;

	@Nullable		public String rgb;

		@Nonnull	private List<OfficeElement> members;

	public CT_RgbColor()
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
		// fails on a null element
		elem.getClass();
		// Always false after the null check, yet writeXml still writes any stored members.
		return false;	}

	/**
	 * WriteXml
	 * @param elem The Object Element
	 */
	@Override
	public void serialize(OfficeElement elem, XmlSerializer xmlSerializer, String eltName){
		try {
			CT_RgbColor element = (CT_RgbColor) elem;

		// This tag uses the empty namespace, and endTag must use the same namespace and name to
		// close it.
		xmlSerializer.startTag("",eltName);
				// rgb is written only when set.
				if (element.rgb != null) xmlSerializer.attribute("","rgb", element.rgb.toString());

		Iterator<OfficeElement> iterator = element.iterateMembers();
		OfficeElement p = null ;
		while(iterator.hasNext()){
			 p = iterator.next();
			p.serialize(p,xmlSerializer, p.getTagName());
		}
			xmlSerializer.endTag("", eltName);
		} catch (Exception e) {
			System.err.println("CT_RgbColor");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
