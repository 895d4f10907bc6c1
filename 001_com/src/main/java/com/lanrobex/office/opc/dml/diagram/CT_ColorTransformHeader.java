/*
 * Models a diagram-namespace element with uniqueId, minVer and integer resId attributes and an
 * ordered list of name, description, category and extension-list children. serialize writes the
 * three attributes in the order uniqueId, minVer, resId. It then writes each child through its own
 * serialize under its tag name, and closes the element.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ColorTransformHeader extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Initialised by parsing the text "0" through ITypeFormatter.INTEGER; serialize writes it last
	 * of the three attributes.
	 */
	@Nullable
	public Integer resId = ITypeFormatter.INTEGER.parse("0");

	@Nonnull
	public String uniqueId;

	/**
	 * Has no initialiser, so it stays null until set, yet serialize writes it without a null
	 * check.
	 */
	@Nullable
	public String minVer;

	@Nonnull
	private java.util.List<OfficeElement> members;

	public CT_ColorTransformHeader() {
		super();
		members = new java.util.LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
		return;
	}

	public boolean isValidMember(OfficeElement member) {
		// Four types are accepted, each together with its subclasses; a CT_CTStyleLabel member,
		// which CT_ColorTransform accepts, is rejected here.
		final Class<?>[] _validClasses = {
		CT_CTName.class,
				CT_CTDescription.class,
				CT_CTCategories.class,
				CT_OfficeArtExtensionList.class,
		};
		final Class<?> memberClz = member.getClass();
		for (final Class<?> clz : _validClasses) {
			if (clz.isAssignableFrom(memberClz))
				return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement et, XmlSerializer s, String nodeName) {
		try {
			CT_ColorTransformHeader src = (CT_ColorTransformHeader) et;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
			{
				s.attribute("", "uniqueId", src.uniqueId.toString());
				s.attribute("", "minVer", src.minVer.toString());
				s.attribute("", "resId", src.resId.toString());
			}
			for (Iterator<OfficeElement> i = src.memberIterator(); i.hasNext();) {
				final OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
		} catch (Exception e) {
			// If uniqueId or minVer is still null, toString throws; the error is printed here and
			// the method returns with the start tag left open.
			System.err.println("CT_ColorTransformHeader");
			System.err.println(e);
		}
	}
}
