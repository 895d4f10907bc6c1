/*
 * Models an error-valued item as one SpreadsheetML element. It carries a required value string,
 * optional flag, text and index attributes, and tuple or X children. serialize writes v, then the
 * optional attributes that are non-null, then i, un, st and b, then members in insertion order,
 * then the end tag. Failures are printed and rethrown as RuntimeException.
 */
package com.lanrobex.office.opc.sml;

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
public class CT_Error extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	@Nonnull
	private List<OfficeElement>	members				= new LinkedList<OfficeElement>();
	@Nonnull
	public String				v;
	@Nullable
	public Boolean				u;
	@Nullable
	public Boolean				f;
	@Nullable
	public String				c;
	/**
	 * cp and in are written in decimal through Long.toString, so 12 becomes "12", and only when
	 * not null.
	 */
	@Nullable
	public Long					cp;
	@Nullable
	public Long					in;
	@Nullable
	public String				bc;
	@Nullable
	public String				fc;
	/**
	 * i, un, st and b start from ITypeFormatter.BOOLEAN.parse of the literal "false" rather than
	 * null. serialize writes them without a null check, so they must stay non-null.
	 */
	@Nullable
	public Boolean				i	                = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean				un	                = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean				st	                = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean				b	                = ITypeFormatter.BOOLEAN.parse("false");

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean isAllowedChild(OfficeElement child) {
		// Only CT_Tuples and CT_X instances pass. The order and count of such children are not
		// checked here.
		return CT_Tuples.class.isInstance(child) || CT_X.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser, String tagName) {
		try {
			CT_Error self = (CT_Error) elem;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// The required attribute v is written unconditionally and must be set before writeXml.
			// i, un, st and b have defaults and are always written too; the other optional
			// attributes are written only when they are not null.
			ser.attribute("", "v", self.v.toString());
			if (self.u != null)
				ser.attribute("", "u", self.u.toString());
			if (self.f != null)
				ser.attribute("", "f", self.f.toString());
			if (self.c != null)
				ser.attribute("", "c", self.c.toString());
			if (self.cp != null)
				ser.attribute("", "cp", self.cp.toString());
			if (self.in != null)
				ser.attribute("", "in", self.in.toString());
			if (self.bc != null)
				ser.attribute("", "bc", self.bc.toString());
			if (self.fc != null)
				ser.attribute("", "fc", self.fc.toString());
			ser.attribute("", "i", self.i.toString());
			ser.attribute("", "un", self.un.toString());
			ser.attribute("", "st", self.st.toString());
			ser.attribute("", "b", self.b.toString());

			// Members come after every attribute because XmlSerializer accepts attribute calls
			// only directly after startTag.
			for (Iterator<OfficeElement> iterator = self.memberIterator(); iterator.hasNext();) {
				OfficeElement child = iterator.next();
				child.serialize(child, ser, child.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_Error");
			System.err.println(e);
			throw new RuntimeException(e);
		}

	}
}
