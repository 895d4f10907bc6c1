/*
 * Writes a chart-namespace container element without attributes, whose members are written in
 * insertion order, each by its own serialize and tag name. acceptsChild lists six permitted child
 * types, and addMember stores whatever it is given.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PivotFmt extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * Subclasses of each listed type also pass, because Class.isInstance tests assignability.
	 */
	public boolean acceptsChild(OfficeElement e) {
		// Mixes types from this package with CT_ShapeProperties and CT_TextBody from
		// com.lanrobex.office.opc.dml. A null e gives false.
		return CT_UnsignedInt.class.isInstance(e) || (CT_ShapeProperties.class.isInstance(e)) || (CT_TextBody.class.isInstance(e)) || (CT_Marker.class.isInstance(e)) || (CT_DLbl.class.isInstance(e)) || (CT_ExtensionList.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String node) {
		try {
			CT_PivotFmt obj = (CT_PivotFmt) o;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
			// ---to add the leaf nodes under the current node----
			Iterator<OfficeElement> it1 = obj.memberIterator();
			while (it1.hasNext()) {
				OfficeElement e1 = it1.next();
				// A child whose serialize throws ends the loop. Its exception reaches the catch
				// below and is wrapped again, so nested failures arrive as chains of
				// RuntimeException.
				e1.serialize(e1, s, e1.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
		} catch (Exception e) {
			System.err.println("CT_PivotFmt");
			System.err.println(e);
			// Rethrowing passes the failure to the caller after the class name and exception have
			// gone to standard error.
			throw new RuntimeException(e);
		}
	}
}
