/*
 * Models a bibliography author container: a list of child elements written in insertion order
 * inside one element in the bibliography namespace. acceptsChild decides which children fit, and
 * serialize walks the list depth-first, with each child writing its own subtree under its own tag
 * name. Exceptions during writing are caught and printed to standard error, so callers see no
 * failure.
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
public class CT_AuthorType extends OfficeElement {
    private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_AuthorType() {

		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement element) {
		this.members.add(element);
	}

	public boolean acceptsChild(OfficeElement element) {
		// Only CT_NameType and CT_NameOrCorporateType are tested, so the result is true exactly
		// for instances of those classes or their subclasses; isInstance returns false for null,
		// so null is rejected.
		return (CT_NameType.class.isInstance(element)) ||
				(CT_NameOrCorporateType.class.isInstance(element)) ||
				(CT_NameType.class.isInstance(element)) ||
				(CT_NameType.class.isInstance(element)) ||
				(CT_NameType.class.isInstance(element)) ||
				(CT_NameType.class.isInstance(element)) ||
				(CT_NameType.class.isInstance(element)) ||
				(CT_NameType.class.isInstance(element)) ||
				(CT_NameType.class.isInstance(element)) ||
				(CT_NameType.class.isInstance(element)) ||
				(CT_NameType.class.isInstance(element)) ||
				(CT_NameType.class.isInstance(element)) ||
				(CT_NameOrCorporateType.class.isInstance(element)) ||
				(CT_NameType.class.isInstance(element)) ||
				(CT_NameType.class.isInstance(element)) ||
				(CT_NameType.class.isInstance(element))
				;
	}

	@Override
	 public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
			try{
				// The cast runs before startTag, so an element of another type raises
				// ClassCastException, which the catch prints, and nothing is written.
				CT_AuthorType src = (CT_AuthorType)element;
				serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
				
				for (Iterator iterator = src.iterateMembers(); iterator.hasNext();)
				{
					OfficeElement child = (OfficeElement)iterator.next();
					child.serialize(child, serializer, child.getTagName());
				}
				serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
			}catch(Exception e){
				System.err.println("CT_AuthorType");
				System.err.println(e);
			}
		}	
}
