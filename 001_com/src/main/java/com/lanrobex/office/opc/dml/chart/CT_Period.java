/*
 * Writes a chart-namespace element holding one val attribute, followed by members added through
 * addMember in insertion order. The default of val is parsed by ITypeFormatter.LONG from the text
 * 2. serialize casts its argument rather than using this, so callers pass the instance itself, as
 * the member loop does with e1.serialize(e1, ...).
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
public class CT_Period extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public Long val = ITypeFormatter.LONG.parse("2");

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
			CT_Period obj = (CT_Period) o;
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
			// The error is printed and not rethrown, so the caller cannot tell that the element
			// was left incomplete.
			System.err.println("CT_Period");
			System.err.println(e);
		}
	}
}
