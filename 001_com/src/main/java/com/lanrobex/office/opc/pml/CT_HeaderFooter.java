/*
 * Serializes an element with four boolean flags, sldNum, hdr, ftr and dt, as unprefixed
 * attributes, then writes its children in insertion order. Each flag starts from the value
 * ITypeFormatter parses from "true", so an instance written untouched carries all four with that
 * default. Assigning null to a flag makes serialize fail at that attribute.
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
public class CT_HeaderFooter extends OfficeElement{

	private static final long serialVersionUID = -1L;

	/* child elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/* attribute fields */
	@Nullable
	public Boolean sldNum = ITypeFormatter.BOOLEAN.parse(("true"));
	@Nullable
	public Boolean hdr = ITypeFormatter.BOOLEAN.parse(("true"));
	@Nullable
	public Boolean ftr = ITypeFormatter.BOOLEAN.parse(("true"));
	@Nullable
	public Boolean dt = ITypeFormatter.BOOLEAN.parse(("true"));

	/* access to the child elements */
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	public boolean isAcceptedChild(OfficeElement member){
		// Only CT_ExtensionListModify children pass; addMember itself does not call this test.
		return CT_ExtensionListModify.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement resultToWrite,
			XmlSerializer xmlSerializer, String nodeName) {
		try {
			CT_HeaderFooter elementToWrite = (CT_HeaderFooter) resultToWrite;
			xmlSerializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

			// Boolean.toString writes the word true or false; for example, setting hdr to
			// Boolean.FALSE yields hdr="false". The empty namespace argument leaves the attributes
			// unqualified.
			xmlSerializer.attribute("", "sldNum", elementToWrite.sldNum.toString());
			xmlSerializer.attribute("", "hdr", elementToWrite.hdr.toString());
			xmlSerializer.attribute("", "ftr", elementToWrite.ftr.toString());
			xmlSerializer.attribute("", "dt", elementToWrite.dt.toString());

			for (Iterator<OfficeElement> childIterator = elementToWrite.memberIterator(); childIterator
					.hasNext();) {
				OfficeElement object = childIterator.next();
				object.serialize(object, xmlSerializer, object.getTagName());
			}

			xmlSerializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

		} catch (Exception e) {
			// A failure is printed with the class name to standard error and not rethrown, so the
			// caller sees a normal return.
			System.err.println("CT_HeaderFooter");
			System.err.println(e);
		}
	}

}
