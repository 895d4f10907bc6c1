/*
 * Writes an element with a single dir attribute and accepts no children; dir defaults to the value
 * parsed from "out". The member list still exists and serialize still loops over it, so anything
 * added through addMember is written even though isAcceptedChild rejects every member.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_InOutTransition extends OfficeElement{

	private static final long serialVersionUID = -1L;

	/* child elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/* attribute fields */
	@Nullable
	public String dir = ITypeFormatter.STRING.parse(("out"));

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
		// The getClass call before this makes a null member throw NullPointerException instead of
		// returning false.
		return false;
	}

	@Override
	public void serialize(OfficeElement resultToWrite,
			XmlSerializer xmlSerializer, String nodeName) {
		try {
			CT_InOutTransition elementToWrite = (CT_InOutTransition) resultToWrite;
			xmlSerializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

			// dir is written as stored, with no check against any set of allowed values. Assigning
			// null makes this line throw, and the catch below only prints the error.
			xmlSerializer.attribute("", "dir", elementToWrite.dir.toString());

			for (Iterator<OfficeElement> childIterator = elementToWrite.memberIterator(); childIterator
					.hasNext();) {
				OfficeElement object = childIterator.next();
				object.serialize(object, xmlSerializer, object.getTagName());
			}

			xmlSerializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

		} catch (Exception e) {
			System.err.println("CT_InOutTransition");
			System.err.println(e);
		}
	}

}
