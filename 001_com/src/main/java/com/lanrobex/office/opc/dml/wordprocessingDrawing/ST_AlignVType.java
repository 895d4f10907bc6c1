/*
 * Wraps a single string value and writes it as an element in the wordprocessingDrawing namespace,
 * with that value as the attribute named unnamed, followed by any members in insertion order. When
 * serialization fails, the exception is printed to standard error and then rethrown inside a
 * RuntimeException, so enclosing elements and callers see the failure rather than a silent return.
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
public class ST_AlignVType extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public ST_AlignVType() {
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

	/**
	 * Appends without checking acceptsChild, so any member added here is still written by
	 * serialize.
	 */
	public void addMember(OfficeElement officeelement) {
		members.add(officeelement);
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement officeelement, XmlSerializer xmlserializer, String name) {
		try {
			ST_AlignVType st_alignvtype = (ST_AlignVType) officeelement;
			xmlserializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
			// unnamed must be non-null, otherwise toString throws and the error is passed on.
			xmlserializer.attribute("", "unnamed", st_alignvtype.unnamed.toString());
			Iterator iterator = st_alignvtype.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = (OfficeElement) iterator.next();
				child.serialize(child, xmlserializer, child.getTagName());
			}
			xmlserializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		} catch (Exception _ex) {
			System.err.println("ST_AlignVType");
			System.err.println(_ex);
			// The original exception becomes the cause of the RuntimeException, so it propagates
			// up through the serialize calls of the elements that contain this one.
			throw new RuntimeException(_ex);
		}
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
	@Nonnull
	public String unnamed;
}
