/*
 * Writes a childless element with a required sz string and an autoAdjust flag. sz has no default
 * and must be set before serialize. autoAdjust starts from the value ITypeFormatter parses from
 * "true", so it is written even when the caller never touches it.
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
public class CT_NormalViewPortion extends OfficeElement{

	private static final long serialVersionUID = -1L;

	/* child elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/* attribute fields */
	@Nonnull
	public String sz;
	@Nullable
	public Boolean autoAdjust = ITypeFormatter.BOOLEAN.parse(("true"));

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
		// Rejects every member; the getClass call above makes a null argument throw rather than
		// return false.
		return false;
	}

	@Override
	public void serialize(OfficeElement resultToWrite,
			XmlSerializer xmlSerializer, String nodeName) {
		try {
			CT_NormalViewPortion elementToWrite = (CT_NormalViewPortion) resultToWrite;
			xmlSerializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

			// sz is written as the exact string stored, with no numeric parsing or range check
			// here. The attribute order in the output is sz, then autoAdjust.
			xmlSerializer.attribute("", "sz", elementToWrite.sz.toString());
			xmlSerializer.attribute("", "autoAdjust", elementToWrite.autoAdjust.toString());

			for (Iterator<OfficeElement> childIterator = elementToWrite.memberIterator(); childIterator
					.hasNext();) {
				OfficeElement object = childIterator.next();
				object.serialize(object, xmlSerializer, object.getTagName());
			}

			xmlSerializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

		} catch (Exception e) {
			// A failure prints the class name and the exception and is not rethrown.
			System.err.println("CT_NormalViewPortion");
			System.err.println(e);
		}
	}

}
