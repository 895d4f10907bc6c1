/*
 * Writes an element with three string attributes, lang, invalStChars and invalEndChars, and takes
 * no children. None of the three has a default, so each must be assigned before serialize is
 * called. The strings are passed to XmlSerializer unchanged, which leaves any escaping to the
 * serializer.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Kinsoku extends OfficeElement{

	private static final long serialVersionUID = -1L;

	/* child elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/* attribute fields */
	@Nullable
	public String lang;
	@Nonnull
	public String invalStChars;
	@Nonnull
	public String invalEndChars;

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
		// The getClass call above turns a null argument into a NullPointerException.
		return false;
	}

	@Override
	public void serialize(OfficeElement resultToWrite,
			XmlSerializer xmlSerializer, String nodeName) {
		try {
			CT_Kinsoku elementToWrite = (CT_Kinsoku) resultToWrite;
			xmlSerializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

			// Attributes are written in the order lang, invalStChars, invalEndChars. They must
			// come before the child loop, because XmlSerializer allows attributes only right after
			// startTag.
			xmlSerializer.attribute("", "lang", elementToWrite.lang.toString());
			xmlSerializer.attribute("", "invalStChars", elementToWrite.invalStChars.toString());
			xmlSerializer.attribute("", "invalEndChars", elementToWrite.invalEndChars.toString());

			for (Iterator<OfficeElement> childIterator = elementToWrite.memberIterator(); childIterator
					.hasNext();) {
				OfficeElement object = childIterator.next();
				object.serialize(object, xmlSerializer, object.getTagName());
			}

			xmlSerializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

		} catch (Exception e) {
			// Any failure, including a null attribute, is printed and not rethrown, so the method
			// returns normally.
			System.err.println("CT_Kinsoku");
			System.err.println(e);
		}
	}

}
