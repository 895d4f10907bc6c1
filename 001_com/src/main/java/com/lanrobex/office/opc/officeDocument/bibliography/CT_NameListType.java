/*
 * Holds an ordered list of person entries and writes them inside one bibliography-namespace
 * element, each child writing itself under the tag name it reports through getTagName.
 * acceptsChild admits only CT_PersonType instances, while addMember stores anything, so callers
 * must check first.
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
public class CT_NameListType extends OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nonnull
    private List<OfficeElement> members;

	public CT_NameListType() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement element) {
		this.members.add(element);
	}

	public boolean acceptsChild(OfficeElement element) {
		// isInstance also matches subclasses and returns false for null.
		return (CT_PersonType.class.isInstance(element));

	}

	@Override
	 public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
			try{
				CT_NameListType src = (CT_NameListType)element;
				serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
				for (Iterator iterator = src.iterateMembers(); iterator.hasNext();)
				{
					OfficeElement child = (OfficeElement)iterator.next();
					// Recursion goes depth-first: a person's own members are fully written before
					// the next list entry starts.
					child.serialize(child, serializer, child.getTagName());
				}
				serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/bibliography", tagName);
			}catch(Exception e){
				System.err.println("CT_NameListType");
				System.err.println(e);
			}
		}
	
}
