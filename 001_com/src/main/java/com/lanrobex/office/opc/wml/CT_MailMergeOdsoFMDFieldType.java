/*
 * Holds one required string value and an ordered list of child elements, and writes them as one
 * element in the WordprocessingML main namespace. The output is the start tag, then a val
 * attribute, then each child in insertion order, then the end tag. addMember stores any element
 * without consulting canContain.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MailMergeOdsoFMDFieldType extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for every element. The getClass call still makes a null argument throw
	 * NullPointerException rather than return false.
	 */
	public boolean canContain(OfficeElement element) {
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer emitter,
			String tagName) {
		try {
			CT_MailMergeOdsoFMDFieldType o = (CT_MailMergeOdsoFMDFieldType) elem;
			emitter.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val",o.val.toString());

			Iterator<OfficeElement> it = o.getMembers();
			while (it.hasNext()) {
				OfficeElement child = it.next();
				child.serialize(child, emitter, child.getTagName());
			}

			emitter.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_MailMergeOdsoFMDFieldType");
			System.err.println(e);
			// After logging, the failure is rethrown wrapped in RuntimeException, so a null val or
			// an emitter error reaches the caller.
			throw new RuntimeException(e);
		}
	}
}
