/*
 * Holds either name lists or plain string values and writes them, in insertion order, inside one
 * element in the bibliography namespace. acceptsChild admits CT_NameListType and ST_StringType
 * instances; addMember does not check, so the caller's test is the only filter.
 */
package com.lanrobex.office.opc.officeDocument.bibliography;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_StringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_NameOrCorporateType extends OfficeElement {
    private static final long serialVersionUID = -1L;


    @Nonnull
    private List<OfficeElement> members;

    public CT_NameOrCorporateType() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement element) {
		this.members.add(element);
	}

	public boolean acceptsChild(OfficeElement element) {
		// For example, a CT_NameListType returns true on the first test without evaluating the
		// second, and a null element fails both and returns false.
		return (CT_NameListType.class.isInstance(element)) ||
				(ST_StringType.class.isInstance(element));
	}

	@Override
	 public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
			try{
				// An element of the wrong type fails at this cast before any tag is started, and
				// the catch only prints it.
				CT_NameOrCorporateType src = (CT_NameOrCorporateType)element;
				serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
				for (Iterator iterator = src.iterateMembers(); iterator.hasNext();)
				{
					OfficeElement child = (OfficeElement)iterator.next();
					child.serialize(child, serializer, child.getTagName());
				}
				serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
			}catch(Exception e){
				System.err.println("CT_NameOrCorporateType");
				System.err.println(e);
			}
		}
	
}
