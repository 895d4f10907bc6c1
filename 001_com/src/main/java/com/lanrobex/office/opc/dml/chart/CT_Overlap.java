/*
 * Writes one chart-namespace element carrying a val attribute onto an XmlPull XmlSerializer,
 * followed by any child elements collected through addMember. serialize emits the start tag and
 * the attribute. It then writes each member in insertion order by calling that member's own
 * serialize with its tag name, and finally the end tag.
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
public class CT_Overlap extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public String val = ITypeFormatter.STRING.parse("0%");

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
			CT_Overlap obj = (CT_Overlap) o;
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
			// Errors are printed but not rethrown, so the caller returns normally even if the end
			// tag was never written.
			System.err.println("CT_Overlap");
			System.err.println(e);
		}
	}
}
