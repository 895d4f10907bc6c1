/*
 * Holds an ordered list of child elements and writes them as one PresentationML element that has
 * no attributes of its own, only the children's serialized content. Children go in through
 * addMember, can be tested with isAcceptedChild, and serialize emits them in insertion order, each
 * under the tag name the child reports.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_HandoutMasterIdList extends OfficeElement{

	private static final long serialVersionUID = -1L;

	/* child elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/* access to the child elements */
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	/**
	 * Accepts only CT_HandoutMasterIdListEntry instances; a null member yields false, because
	 * isInstance of null is false.
	 */
	public boolean isAcceptedChild(OfficeElement member){
		return CT_HandoutMasterIdListEntry.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement resultToWrite,
			XmlSerializer xmlSerializer, String nodeName) {
		try {
			CT_HandoutMasterIdList elementToWrite = (CT_HandoutMasterIdList) resultToWrite;
			xmlSerializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

			for (Iterator<OfficeElement> childIterator = elementToWrite.memberIterator(); childIterator
					.hasNext();) {
				OfficeElement object = childIterator.next();
				// Each child writes itself recursively, passed as both the receiver and the
				// element to write.
				object.serialize(object, xmlSerializer, object.getTagName());
			}

			xmlSerializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

		} catch (Exception e) {
			System.err.println("CT_HandoutMasterIdList");
			System.err.println(e);
		}
	}

}
