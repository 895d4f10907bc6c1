/*
 * Holds an ordered list of child OfficeElement objects and writes them as one XML element in the
 * urn:whatever namespace, placing each child's own serialize output between this element's start
 * and end tags. acceptsChild rejects every element, but addMember does not consult it, so members
 * added directly are still written.
 */
package com.lanrobex.office.opc.ext;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class OfficeOpenXML2 extends OfficeElement {
    private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public OfficeOpenXML2() {

		this.members = new LinkedList<OfficeElement>();
	}

	/**
	 * Returns an iterator over the live list, so members come back in insertion order and removing
	 * through the iterator changes this element.
	 */
	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement element) {
		this.members.add(element);
	}

	public boolean acceptsChild(OfficeElement element) {
		return false;
	}

	@Override
	 public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
			try{
				OfficeOpenXML2 src = (OfficeOpenXML2)element;
				serializer.startTag("urn:whatever", tagName);
				for (Iterator iterator = src.iterateMembers(); iterator.hasNext();)
				{
					OfficeElement child = (OfficeElement)iterator.next();
					child.serialize(child, serializer, child.getTagName());
				}
				serializer.endTag("urn:whatever", tagName);
			}catch(Exception e){
				System.err.println("OfficeOpenXML2");
				System.err.println(e);
			}
		}
}
