/*
 * Writes a chart-namespace element with a single val attribute held as a Short, followed by any
 * members added through addMember. val defaults to the value ITypeFormatter.SHORT parses from 30.
 * serialize writes the start tag, then val, then each member by its own serialize and tag name,
 * and finally the end tag.
 */
package com.lanrobex.office.opc.dml.chart;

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
public class CT_Perspective extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public Short val = ITypeFormatter.SHORT.parse("30");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean acceptsChild(OfficeElement e) {
		// no child elements are accepted; a null element still fails here
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String node) {
		try {
			CT_Perspective obj = (CT_Perspective) o;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
			s.attribute("", "val", obj.val.toString());
			// ---to add the leaf nodes under the current node----
			Iterator<OfficeElement> it1 = obj.memberIterator();
			while (it1.hasNext()) {
				OfficeElement e1 = it1.next();
				e1.serialize(e1, s, e1.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
		} catch (Exception e) {
			// Failures such as a null val or an argument that is not a CT_Perspective are printed
			// and not rethrown.
			System.err.println("CT_Perspective");
			System.err.println(e);
		}
	}
}
