/*
 * Writes a chart-namespace element whose attributes come from eleven public fields, followed by
 * any members added through addMember. Nine fields start with defaults parsed through
 * ITypeFormatter, while paperHeight and paperWidth start null. serialize writes the start tag, the
 * attributes in declaration order, each member in insertion order, and the end tag. Failures are
 * passed on to the caller as RuntimeException.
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
public class CT_PageSetup extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public Long paperSize = ITypeFormatter.LONG.parse("1");
	@Nullable
	public String paperHeight;
	@Nullable
	public String paperWidth;
	@Nullable
	public Long firstPageNumber = ITypeFormatter.LONG.parse("1");
	@Nullable
	public String orientation = ITypeFormatter.STRING.parse("default");
	@Nullable
	public Boolean blackAndWhite = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean draft = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean useFirstPageNumber = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Integer horizontalDpi = ITypeFormatter.INTEGER.parse("600");
	@Nullable
	public Integer verticalDpi = ITypeFormatter.INTEGER.parse("600");
	@Nullable
	public Long copies = ITypeFormatter.LONG.parse("1");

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
		// Exceptions are printed with the class name and rethrown.
		try {
			CT_PageSetup obj = (CT_PageSetup) o;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
			// paperSize, firstPageNumber and the seven attributes after them are written with no
			// null check. Setting any of them to null makes its toString throw, and the whole
			// element fails.
			s.attribute("", "paperSize", obj.paperSize.toString());
			// paperHeight and paperWidth have no default. Either one left null is omitted.
			if (obj.paperHeight != null) {
				s.attribute("", "paperHeight", obj.paperHeight.toString());
			}
			if (obj.paperWidth != null) {
				s.attribute("", "paperWidth", obj.paperWidth.toString());
			}
			s.attribute("", "firstPageNumber", obj.firstPageNumber.toString());
			s.attribute("", "orientation", obj.orientation.toString());
			// Boolean.toString writes the three flags as lower-case true or false.
			s.attribute("", "blackAndWhite", obj.blackAndWhite.toString());
			s.attribute("", "draft", obj.draft.toString());
			s.attribute("", "useFirstPageNumber", obj.useFirstPageNumber.toString());
			s.attribute("", "horizontalDpi", obj.horizontalDpi.toString());
			s.attribute("", "verticalDpi", obj.verticalDpi.toString());
			// Every attribute except an unset paperHeight or paperWidth is written on every call,
			// including those still at their defaults.
			s.attribute("", "copies", obj.copies.toString());
			// ---to add the leaf nodes under the current node----
			Iterator<OfficeElement> it1 = obj.memberIterator();
			while (it1.hasNext()) {
				OfficeElement e1 = it1.next();
				e1.serialize(e1, s, e1.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
		} catch (Exception e) {
			System.err.println("CT_PageSetup");
			System.err.println(e);
			// The start tag and some attributes may already be on the serializer when the failure
			// happens, so the output is left partial while the caller receives the wrapped
			// exception.
			throw new RuntimeException(e);
		}
	}
}
