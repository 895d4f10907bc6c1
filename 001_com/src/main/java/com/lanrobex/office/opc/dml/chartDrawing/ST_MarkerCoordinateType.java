/*
 * Writes one chartDrawing XML element that carries a single numeric attribute named unnamed,
 * followed by any child elements in the order they were added. The constructor sets up only the
 * child list, so unnamed stays null until a caller assigns it. If serialize runs while it is still
 * null, the throw stays inside the try, which prints the error and returns.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class ST_MarkerCoordinateType extends OfficeElement {
	@Nonnull public Double unnamed;
	@Nonnull private List<OfficeElement> members;
	private static final long serialVersionUID = -1L;

	public ST_MarkerCoordinateType() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	public void addChild(final OfficeElement officeElement) {
		this.members.add(officeElement);
	}

	/**
	 * getClass throws NullPointerException for a null argument. Every other element is refused, so
	 * this check admits no children.
	 */
	public boolean isChildAllowed(final OfficeElement officeElement) {
		officeElement.getClass();
		return false;
	}

	@Override
	public void serialize(final OfficeElement root, final XmlSerializer serializer,
			final String name) {
		try {
			final ST_MarkerCoordinateType st_MarkerCoordinateType = (ST_MarkerCoordinateType) root;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
					name);
			// The text comes from Double.toString, so 1.5 is written as "1.5" and 10000000.0 as
			// "1.0E7".
			serializer.attribute("", "unnamed",
					st_MarkerCoordinateType.unnamed.toString());
			final Iterator<OfficeElement> iterator = st_MarkerCoordinateType
					.childIterator();
			while (iterator.hasNext()) {
				final OfficeElement officeElement = iterator.next();
				officeElement.serialize(officeElement, serializer,
						officeElement.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
					name);
		} catch (final Exception obj) {
			System.err.println("ST_MarkerCoordinateType");
			System.err.println(obj);
		}
	}
}
