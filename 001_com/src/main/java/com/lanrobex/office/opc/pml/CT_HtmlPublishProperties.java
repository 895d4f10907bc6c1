/*
 * Writes an element with showSpeakerNotes, an optional target, title and a relationships-namespace
 * id, then its children in insertion order. Unlike several of the other serializers here, its
 * catch rethrows. Any failure, such as a null id or an argument of the wrong type, is printed and
 * then reaches the caller wrapped in a RuntimeException.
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
public class CT_HtmlPublishProperties extends OfficeElement{

	private static final long serialVersionUID = -1L;

	/* child elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/* attribute fields */
	@Nonnull
	public String id;
	@Nullable
	public Boolean showSpeakerNotes = ITypeFormatter.BOOLEAN.parse(("true"));
	@Nullable
	public String target;
	@Nullable
	public String title = ITypeFormatter.STRING.parse(("")); 

	/* access to the child elements */
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	public boolean isAcceptedChild(OfficeElement member){
		// Four child types pass: CT_Empty, CT_IndexRange, CT_CustomShowId and CT_ExtensionList.
		// The test checks type only, not count or order.
		return CT_Empty.class.isInstance(member) || CT_IndexRange.class.isInstance(member) || CT_CustomShowId.class.isInstance(member) || CT_ExtensionList.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement resultToWrite,
			XmlSerializer xmlSerializer, String nodeName) {
		try {
			CT_HtmlPublishProperties elementToWrite = (CT_HtmlPublishProperties) resultToWrite;
			xmlSerializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

			// target has no default, so it is written only when it has been assigned.
			xmlSerializer.attribute("", "showSpeakerNotes", elementToWrite.showSpeakerNotes.toString());
			if (elementToWrite.target != null) {
				xmlSerializer.attribute("", "target", elementToWrite.target.toString());
			}
			// title is written unconditionally from its parsed default. id comes last even though
			// it is declared first, so the output attribute order is showSpeakerNotes, target if
			// set, title, id.
			xmlSerializer.attribute("", "title", elementToWrite.title.toString());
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
			System.err.println("CT_HtmlPublishProperties");
			System.err.println(e);
			// Wrapping keeps the signature free of checked exceptions while still aborting the
			// enclosing serialization, with the original exception kept as the cause.
			throw new RuntimeException(e);
		}
	}

}
