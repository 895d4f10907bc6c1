/*
 * Models one cell of an external workbook's cached data as a SpreadsheetML element with r, t and
 * vm attributes and string-value children. serialize writes the start tag, then the three
 * attributes, then each member in insertion order, then the end tag. Errors are printed to
 * standard error and swallowed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalCell extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	@Nonnull
	private List<OfficeElement>	members				= new LinkedList<OfficeElement>();
	@Nullable
	public String				r;
	/**
	 * t starts as ITypeFormatter.STRING.parse("n") and vm starts as
	 * ITypeFormatter.LONG.parse("0"). serialize writes r, t and vm with no null checks, so all
	 * three must be non-null when it runs.
	 */
	@Nullable
	public String				t					= ITypeFormatter.STRING.parse("n");
	@Nullable
	public Long					vm	                = ITypeFormatter.LONG.parse("0");

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean isAllowedChild(OfficeElement child) {
		// Accepts only ST_XstringType instances; addMember does not consult this.
		return ST_XstringType.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser, String tagName) {
		try {
			CT_ExternalCell self = (CT_ExternalCell) elem;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			ser.attribute("", "r", self.r.toString());
			ser.attribute("", "t", self.t.toString());
			ser.attribute("", "vm", self.vm.toString());

			// Children follow the attributes because XmlSerializer permits attribute calls only
			// right after startTag.
			for (Iterator<OfficeElement> iterator = self.memberIterator(); iterator.hasNext();) {
				OfficeElement child = iterator.next();
				child.serialize(child, ser, child.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_ExternalCell");
			System.err.println(e);
		}

	}
}
