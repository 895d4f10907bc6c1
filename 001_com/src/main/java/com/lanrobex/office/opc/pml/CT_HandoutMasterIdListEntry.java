/*
 * Writes one PresentationML element that carries an id attribute in the relationships namespace,
 * followed by any children held in the list. The id has no default and must be set before
 * serialize. isAcceptedChild admits only CT_ExtensionList children, but addMember appends whatever
 * it is given.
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
public class CT_HandoutMasterIdListEntry extends OfficeElement{

	private static final long serialVersionUID = -1L;

	/* child elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/* attribute fields */
	@Nonnull
	public String id;

	/* access to the child elements */
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	public boolean isAcceptedChild(OfficeElement member){
		return CT_ExtensionList.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement resultToWrite,
			XmlSerializer xmlSerializer, String nodeName) {
		try {
			CT_HandoutMasterIdListEntry elementToWrite = (CT_HandoutMasterIdListEntry) resultToWrite;
			xmlSerializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

			// Attributes must be emitted before the child loop, because XmlSerializer accepts
			// attribute calls only directly after startTag. A null id throws here; the catch
			// prints the class name and exception, and the method returns without rethrowing.
			xmlSerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", elementToWrite.id.toString());

			for (Iterator<OfficeElement> childIterator = elementToWrite.memberIterator(); childIterator
					.hasNext();) {
				OfficeElement object = childIterator.next();
				object.serialize(object, xmlSerializer, object.getTagName());
			}

			xmlSerializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

		} catch (Exception e) {
			System.err.println("CT_HandoutMasterIdListEntry");
			System.err.println(e);
		}
	}

}
