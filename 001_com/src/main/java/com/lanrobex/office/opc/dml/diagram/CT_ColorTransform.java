/*
 * Models a diagram-namespace element with uniqueId and optional minVer attributes and an ordered
 * list of CT_CTName, CT_CTDescription, CT_CTCategories, CT_CTStyleLabel and extension-list
 * children. serialize writes uniqueId on every call and minVer only when it is set. It then writes
 * each child in insertion order through the child's own serialize. A serialization failure is
 * printed and then rethrown as a RuntimeException.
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
public class CT_ColorTransform extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Written by serialize on every call without a null check, so it must be non-null by then.
	 */
	@Nullable
	public String uniqueId = ITypeFormatter.STRING.parse("");

	/**
	 * Has no default; while null, the attribute is left out.
	 */
	@Nullable
	public String minVer;

	@Nonnull
	private java.util.List<OfficeElement> members;

	public CT_ColorTransform() {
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
		// Matching uses isAssignableFrom, so subclasses of these five types are accepted as well.
		final Class<?>[] _validClasses = {
		CT_CTName.class,
				CT_CTDescription.class,
				CT_CTCategories.class,
				CT_CTStyleLabel.class,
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
			CT_ColorTransform src = (CT_ColorTransform) et;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
			{
				s.attribute("", "uniqueId", src.uniqueId.toString());
				if (src.minVer != null) {
					s.attribute("", "minVer", src.minVer.toString());
				}
			}
			for (Iterator<OfficeElement> i = src.memberIterator(); i.hasNext();) {
				final OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
		} catch (Exception e) {
			System.err.println("CT_ColorTransform");
			System.err.println(e);
			// Wrapping the exception in a RuntimeException passes the failure on to the caller
			// after it is logged, instead of returning as if the element had been written.
			throw new RuntimeException(e);
		}
	}
}
