/*
 * Holds CT_NotesMasterIdListEntry children and writes them, in insertion order, inside one
 * PresentationML element that has no attributes. The list starts empty, so an instance with no
 * members serializes to an element with no content. Each member is asked to write itself under the
 * tag name it reports.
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
public class CT_NotesMasterIdList extends OfficeElement{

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
	public boolean isAcceptedChild(OfficeElement member){
		// Only entry instances pass. addMember does not call this test, so other types added
		// directly are still written.
		return CT_NotesMasterIdListEntry.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement resultToWrite,
			XmlSerializer xmlSerializer, String nodeName) {
		try {
			CT_NotesMasterIdList elementToWrite = (CT_NotesMasterIdList) resultToWrite;
			xmlSerializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

			for (Iterator<OfficeElement> childIterator = elementToWrite.memberIterator(); childIterator
					.hasNext();) {
				OfficeElement object = childIterator.next();
				object.serialize(object, xmlSerializer, object.getTagName());
			}

			xmlSerializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

		} catch (Exception e) {
			// A failure is printed to standard error and not rethrown.
			System.err.println("CT_NotesMasterIdList");
			System.err.println(e);
		}
	}

}
