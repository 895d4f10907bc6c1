/*
 * Wraps a single integer value and writes it as an element in the wordprocessingDrawing namespace,
 * with the value as the attribute named unnamed, followed by any members in insertion order.
 * Failures are printed to standard error and then rethrown wrapped in RuntimeException, so they
 * reach the caller.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class ST_PositionOffsetType extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public ST_PositionOffsetType() {
	}

	/**
	 * Returns false for every non-null input; a null argument throws NullPointerException from
	 * getClass.
	 */
	public boolean acceptsChild(OfficeElement officeelement) {
		boolean flag = false;
		Class class1 = officeelement.getClass();
		return flag;
	}

	public void addMember(OfficeElement officeelement) {
		members.add(officeelement);
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement officeelement, XmlSerializer xmlserializer, String name) {
		try {
			ST_PositionOffsetType st_positionoffsettype = (ST_PositionOffsetType) officeelement;
			xmlserializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
			// The value is written in decimal through Integer.toString. For example, unnamed =
			// -12700 writes unnamed="-12700". A null value throws NullPointerException, which the
			// catch prints and rethrows wrapped.
			xmlserializer.attribute("", "unnamed", st_positionoffsettype.unnamed.toString());
			Iterator iterator = st_positionoffsettype.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = (OfficeElement) iterator.next();
				child.serialize(child, xmlserializer, child.getTagName());
			}
			xmlserializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		} catch (Exception _ex) {
			System.err.println("ST_PositionOffsetType");
			System.err.println(_ex);
			throw new RuntimeException(_ex);
		}
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
	@Nonnull
	public Integer unnamed;
}
