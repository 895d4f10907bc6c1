/*
 * Carries one string value, written as the unnamed attribute of a bibliography-namespace element,
 * plus an ordered member list written inside it. acceptsChild returns false for every non-null
 * element, yet addMember stores whatever it receives.
 */
package com.lanrobex.office.opc.officeDocument.bibliography;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class ST_SourceTypeType extends OfficeElement {
    private static final long serialVersionUID = -1L;

	/**
	 * Must be set before serialize: a null value makes the toString call throw
	 * NullPointerException, which the catch prints after startTag has already run.
	 */
	@Nonnull
	public String unnamed;

	@Nonnull
	private List<OfficeElement> members;

    public ST_SourceTypeType() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement element) {
		this.members.add(element);
	}

	public boolean acceptsChild(OfficeElement element) {
		// flag is never changed, so the method returns false whenever it returns at all.
		boolean flag = false;
		// throws NullPointerException for a null element
		element.getClass();
		return flag;
	}

	@Override
	 public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
			try{
			ST_SourceTypeType src = (ST_SourceTypeType)element;
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
			serializer.attribute("", "unnamed", src.unnamed.toString());
			for (Iterator iterator = src.iterateMembers(); iterator.hasNext();)
			{
				OfficeElement child = (OfficeElement)iterator.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
			}catch(Exception e){
				System.err.println("ST_SourceTypeType");
				System.err.println(e);
			}
	}
}
