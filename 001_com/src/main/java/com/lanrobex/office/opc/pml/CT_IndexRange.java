package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * A pair of Long bounds written as decimal attributes; for example, st=2 and end=5 give st="2"
 * end="5".
 */
@NotThreadSafe
public class CT_IndexRange extends OfficeElement{

	private static final long serialVersionUID = -1L;

	/* child elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/* attribute fields */
	@Nonnull
	public Long st;
	@Nonnull
	public Long end;

	/* access to the child elements */
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	public boolean isAcceptedChild(OfficeElement member){
		// no child elements are accepted
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement resultToWrite,
			XmlSerializer xmlSerializer, String nodeName) {
		try {
			CT_IndexRange elementToWrite = (CT_IndexRange) resultToWrite;
			xmlSerializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

			// Neither bound has a default, so both must be set. Nothing here checks that st is not
			// greater than end. A null bound throws after startTag; the catch passes it on.
			xmlSerializer.attribute("", "st", elementToWrite.st.toString());
			xmlSerializer.attribute("", "end", elementToWrite.end.toString());

			for (Iterator<OfficeElement> childIterator = elementToWrite.memberIterator(); childIterator
					.hasNext();) {
				OfficeElement object = childIterator.next();
				object.serialize(object, xmlSerializer, object.getTagName());
			}

			xmlSerializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

		} catch (Exception e) {
			System.err.println("CT_IndexRange");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
