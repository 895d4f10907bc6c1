/*
 * Writes a notes-master element that has no attributes of its own and consists entirely of its
 * children, serialized in the order they were added. isAcceptedChild admits five types, two of
 * which, CT_ColorMapping and CT_TextListStyle, come from the drawing package.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ColorMapping;
import com.lanrobex.office.opc.dml.CT_TextListStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_NotesMaster extends OfficeElement{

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
		// Type is the only check; neither count nor position is enforced, so the output order is
		// exactly the addMember order.
		return CT_CommonSlideData.class.isInstance(member) ||
		CT_ColorMapping.class.isInstance(member) ||
		CT_HeaderFooter.class.isInstance(member) ||
		CT_TextListStyle.class.isInstance(member) ||
		CT_ExtensionListModify.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement resultToWrite,
			XmlSerializer xmlSerializer, String nodeName) {
		try {
			CT_NotesMaster elementToWrite = (CT_NotesMaster) resultToWrite;
			xmlSerializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

			for (Iterator<OfficeElement> childIterator = elementToWrite.memberIterator(); childIterator
					.hasNext();) {
				OfficeElement object = childIterator.next();
				// Each child serializes itself under its own getTagName, recursing through nested
				// elements such as a CT_HeaderFooter child and its attributes.
				object.serialize(object, xmlSerializer, object.getTagName());
			}

			xmlSerializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

		} catch (Exception e) {
			// Errors are printed and not rethrown.
			System.err.println("CT_NotesMaster");
			System.err.println(e);
		}
	}

}
