/*
 * Wraps a name list in a bibliography-namespace element: members kept in insertion order are
 * written, each by its own serialize call, between this element's start and end tags. acceptsChild
 * admits only CT_NameListType instances.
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
public class CT_NameType extends OfficeElement {
    private static final long serialVersionUID = -1L;


    @Nonnull
    private List<OfficeElement> members;

    public CT_NameType() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	/**
	 * Stores the element without consulting acceptsChild, so the order of addMember calls is the
	 * order of output.
	 */
	public void addMember(OfficeElement element) {
		this.members.add(element);
	}

	public boolean acceptsChild(OfficeElement element) {
		return (CT_NameListType.class.isInstance(element));
	}

	@Override
	 public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
			try{
				CT_NameType src = (CT_NameType)element;
				serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
				for (Iterator iterator = src.iterateMembers(); iterator.hasNext();)
				{
					OfficeElement child = (OfficeElement)iterator.next();
					child.serialize(child, serializer, child.getTagName());
				}
				// endTag must repeat the namespace and tagName given to startTag above so that the
				// element closes correctly.
				serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
			}catch(Exception e){
				System.err.println("CT_NameType");
				System.err.println(e);
			}
		}
	
}
