/*
 * Holds the string parts of a person's name and writes them, in insertion order, inside one
 * element in the bibliography namespace. Each child is serialized under its own getTagName value,
 * so the element names come from the children rather than from this class. acceptsChild admits
 * ST_StringType instances.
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
public class CT_PersonType extends OfficeElement {
    private static final long serialVersionUID = -1L;


    @Nonnull
    private List<OfficeElement> members;

    public CT_PersonType() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement element) {
		this.members.add(element);
	}

	public boolean acceptsChild(OfficeElement element) {
		// All three tests check ST_StringType, so the result is true exactly when element is an
		// ST_StringType or a subclass of it, and false for null.
		return (ST_StringType.class.isInstance(element)) ||
				(ST_StringType.class.isInstance(element)) ||
				(ST_StringType.class.isInstance(element));
	}

	@Override
	 public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
			try{
				CT_PersonType src = (CT_PersonType)element;
				serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
				for (Iterator iterator = src.iterateMembers(); iterator.hasNext();)
				{
					OfficeElement child = (OfficeElement)iterator.next();
					// Passing child as both receiver and argument keeps the cast inside each
					// type's own serialize valid.
					child.serialize(child, serializer, child.getTagName());
				}
				serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
			}catch(Exception e){
				System.err.println("CT_PersonType");
				System.err.println(e);
			}
		}
	
}
