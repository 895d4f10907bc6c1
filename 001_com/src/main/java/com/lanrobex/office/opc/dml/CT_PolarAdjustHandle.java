/*
 * Represents a handle element with six string attributes and CT_AdjPoint2D children. serialize
 * opens the caller-named tag, writes gdRefR, minR, maxR, gdRefAng, minAng and maxAng in that
 * order, then writes the children and closes the tag.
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
public class CT_PolarAdjustHandle extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String gdRefR;

	@Nullable
	public String minR;

	@Nullable
	public String maxR;

	@Nullable
	public String gdRefAng;

	@Nullable
	public String minAng;

	@Nullable
	public String maxAng;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_PolarAdjustHandle() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean accepts(OfficeElement obj) {
		return CT_AdjPoint2D.class.isInstance(obj);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s,
			String tagName) {
		try {
			CT_PolarAdjustHandle self = (CT_PolarAdjustHandle) element;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			s.attribute("", "gdRefR", self.gdRefR.toString());

			s.attribute("", "minR", self.minR.toString());

			s.attribute("", "maxR", self.maxR.toString());

			s.attribute("", "gdRefAng", self.gdRefAng.toString());

			s.attribute("", "minAng", self.minAng.toString());

			s.attribute("", "maxAng", self.maxAng.toString());
			for (Iterator<OfficeElement> it = self.memberIterator(); it
					.hasNext();) {
				OfficeElement child = it.next();
				child.serialize(child, s, child.getTagName());
			}

			s.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

		} catch (Exception ex) {
			// If a field is null, the NullPointerException lands here after the start tag and any
			// earlier attributes have been written; it is printed, not rethrown.
			System.err.println("CT_PolarAdjustHandle");
			System.err.println(ex);
		}
	}
}
