/*
 * Models a DrawingML element with an optional bwMode attribute plus an ordered list of child
 * elements covering transforms, fills, effects, a 3D scene and extensions. serialize writes the
 * start tag, bwMode when set, the children in insertion order and the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupShapeProperties extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidMember(OfficeElement member) {
		Class<?> c = member.getClass();
		// Accepts a group transform, any of the six fill types, either effect form, a 3D scene or
		// an extension list, subclasses included; it counts nothing, so several fills or
		// transforms can all pass.
		return CT_GroupTransform2D.class.isAssignableFrom(c)
				|| CT_NoFillProperties.class.isAssignableFrom(c)
				|| CT_SolidColorFillProperties.class.isAssignableFrom(c)
				|| CT_GradientFillProperties.class.isAssignableFrom(c)
				|| CT_BlipFillProperties.class.isAssignableFrom(c)
				|| CT_PatternFillProperties.class.isAssignableFrom(c)
				|| CT_GroupFillProperties.class.isAssignableFrom(c)
				|| CT_EffectList.class.isAssignableFrom(c)
				|| CT_EffectContainer.class.isAssignableFrom(c)
				|| CT_Scene3D.class.isAssignableFrom(c)
				|| CT_OfficeArtExtensionList.class.isAssignableFrom(c);
	}

	/**
	 * Has no default; it is written only when set.
	 */
	@Nullable
	public String bwMode;

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String localName) {
		try {
			CT_GroupShapeProperties type = (CT_GroupShapeProperties) e;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
			// Without this test a null bwMode would throw from toString and stop the output.
			if (type.bwMode != null)
				serializer.attribute("", "bwMode", type.bwMode.toString());
			for (Iterator<OfficeElement> iter = type.getMembers(); iter
					.hasNext();) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
		} catch (Exception ex) {
			// An error stops the element partway through and is only printed.
			System.err.println("CT_GroupShapeProperties");
			System.err.println(ex);
		}
	}
}
