/*
 * DrawingML node with seriesIdx, categoryIdx and bldStep attributes and an ordered child list.
 * serialize writes it as a start tag, the three attributes, each child in insertion order, and the
 * end tag. The two index fields start from parsed defaults, while bldStep starts null and must be
 * set by the caller.
 */
package com.lanrobex.office.opc.dml;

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
public class CT_AnimationChartElement extends OfficeElement {
	private static final long serialVersionUID = -1L;



	@Nullable
	public Integer seriesIdx;
	@Nullable
	public Integer categoryIdx;

	@Nonnull
	public String bldStep;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();


	public CT_AnimationChartElement() {
		super();
		this.seriesIdx = ITypeFormatter.INTEGER.parse("-1");
		this.categoryIdx = ITypeFormatter.INTEGER.parse("-1");
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * No element type is accepted.
	 */
	public boolean acceptsMember(OfficeElement o) {
		Class<? extends OfficeElement> oc = o.getClass();
		boolean result = false;
		return result;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer xs, String tagName) {
		try {
			CT_AnimationChartElement classObj = (CT_AnimationChartElement) obj;
			xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			// Integer.toString renders the index in decimal, so an index of 3 becomes the
			// attribute text 3.
			xs.attribute("", "seriesIdx", classObj.seriesIdx.toString());
			xs.attribute("", "categoryIdx", classObj.categoryIdx.toString());
			// If bldStep is still null, this call throws NullPointerException; the catch below
			// prints it to System.err and no exception reaches the caller.
			xs.attribute("", "bldStep", classObj.bldStep.toString());
			Iterator<OfficeElement> iterOfficeElement = classObj.memberIterator();
			while (iterOfficeElement.hasNext()) {
				OfficeElement part = iterOfficeElement.next();
				part.serialize(part, xs, part.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_AnimationChartElement");
			System.err.println(e);
		}
	}
}
