/*
 * Models a spreadsheetml element that holds an optional count attribute and a list of child
 * elements, and writes it as XML. Callers fill the list through addMember and may test candidates
 * with canContain. serialize then writes the start tag, the count attribute, each child in
 * insertion order under the child's own tag name, and the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * <pre>
 * &lt;complexType name="CT_MetadataTypes">
 * &lt;sequence>
 * &lt;element name="metadataType" type="CT_MetadataType" minOccurs="1" maxOccurs="unbounded" />
 * &lt;/sequence>
 * &lt;attribute name="count" type="xsd:unsignedInt" />
 * &lt;/complexType>
 * </pre>
 */
@NotThreadSafe
public class CT_MetadataTypes extends OfficeElement {
	private static final long serialVersionUID = -1;

	/**
	 * count is not tied to the child list, and addMember never changes it. After adding three
	 * children, count still holds its starting value until a caller sets it to 3.
	 */
	@Nullable
	public Long count = ITypeFormatter.LONG.parse("0");

	@Nonnull
	private List<OfficeElement> members;

	public CT_MetadataTypes() {

		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	/**
	 * Only CT_MetadataType instances pass. addMember does not call this check, so enforcing it is
	 * up to the caller.
	 */
	public boolean canContain(OfficeElement obj) {
		return (CT_MetadataType.class.isInstance(obj));
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String nodeName) {
		try {
			CT_MetadataTypes MetadataTypes = (CT_MetadataTypes) element;
			out.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
			out.attribute("", "count", MetadataTypes.count.toString());
			for (Iterator<OfficeElement> it = MetadataTypes.iterateMembers(); it
					.hasNext();) {
				OfficeElement ele = it.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
		} catch (Exception e) {
			// Failures are printed and rethrown, so the caller can tell the output stopped
			// partway.
			System.err.println("CT_MetadataTypes");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
