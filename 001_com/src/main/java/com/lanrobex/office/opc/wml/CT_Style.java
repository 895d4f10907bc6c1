/*
 * Models a style definition with four string attributes and an ordered list of child elements, and
 * writes it as one WordprocessingML element. isAllowedChild accepts CT_String, CT_OnOff,
 * CT_DecimalNumber, CT_LongHexNumber, CT_PPrGeneral, CT_RPr, CT_TblPrBase, CT_TrPr, CT_TcPr and
 * CT_TblStylePr instances; addMember appends without that check. serialize writes the attributes,
 * then the children in insertion order, then the end tag, and prints any failure without
 * rethrowing it.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Style extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	@Nullable
	public String type;

	@Nullable
	public String styleId;

	/**
	 * Written under the schema attribute name "default" in serialize.
	 */
	@Nullable
	public String default2;

	@Nullable
	public String customStyle;

	private static final long serialVersionUID = -1;

	public CT_Style() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * Returns true at the first listed class that e's runtime class equals or extends; a CT_String
	 * child, for example, matches at the very first check. A null e throws NullPointerException at
	 * getClass.
	 */
	public boolean isAllowedChild(OfficeElement e) {
		if (CT_String.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_String.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_String.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_String.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_String.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_OnOff.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_OnOff.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_DecimalNumber.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_OnOff.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_OnOff.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_OnOff.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_OnOff.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_OnOff.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_OnOff.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_LongHexNumber.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_PPrGeneral.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_RPr.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_TblPrBase.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_TrPr.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_TcPr.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		if (CT_TblStylePr.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement elem,
			XmlSerializer serializer,
			String name) {
		try {
			CT_Style style = (CT_Style) elem;
			String runame = name;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
			// All four attribute fields must be non-null before serialize, because each is
			// dereferenced with toString() with no check, in the order type, styleId, default,
			// customStyle.
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", style.type.toString());

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "styleId", style.styleId.toString());

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "default", style.default2.toString());

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "customStyle", style.customStyle.toString());

			// Each child handles its own failures: a CT_String child prints "CT_String" and
			// rethrows, and the catch below then prints "CT_Style" with the wrapped exception and
			// returns normally.
			Iterator<OfficeElement> iterator = style.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child,
						serializer,
						child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
		} catch (Exception e) {
			// With no rethrow here, an enclosing CT_Styles goes on to write its next child.
			System.err.println("CT_Style");
			System.err.println(e);
		}
	}

}
