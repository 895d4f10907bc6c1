package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Style definition with four string attributes. Its children are limited to the property and value
 * types accepted below.
 */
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
	 * True when e is, or extends, CT_String, CT_OnOff, CT_DecimalNumber, CT_LongHexNumber,
	 * CT_PPrGeneral, CT_RPr, CT_TblPrBase, CT_TrPr, CT_TcPr or CT_TblStylePr. Any match returns
	 * true whatever its place in the list. A null e throws at the first getClass, and anything
	 * else gives false.
	 */
	public boolean isAllowedChild(OfficeElement e) {
		Class<CT_String> clazz = CT_String.class;
		Class<? extends OfficeElement> t = e.getClass();
		if (clazz.isAssignableFrom(t)) {
			return true;
		}
		Class<CT_String> clazz1 = CT_String.class;
		Class<? extends OfficeElement> t1 = e.getClass();
		if (clazz1.isAssignableFrom(t1)) {
			return true;
		}
		Class<CT_String> clazz2 = CT_String.class;
		Class<? extends OfficeElement> t2 = e.getClass();
		if (clazz2.isAssignableFrom(t2)) {
			return true;
		}
		Class<CT_String> clazz3 = CT_String.class;
		Class<? extends OfficeElement> t3 = e.getClass();
		if (clazz3.isAssignableFrom(t3)) {
			return true;
		}
		Class<CT_String> clazz4 = CT_String.class;
		Class<? extends OfficeElement> t4 = e.getClass();
		if (clazz4.isAssignableFrom(t4)) {
			return true;
		}
		Class<CT_OnOff> clazz5 = CT_OnOff.class;
		Class<? extends OfficeElement> t5 = e.getClass();
		if (clazz5.isAssignableFrom(t5)) {
			return true;
		}
		Class<CT_OnOff> clazz6 = CT_OnOff.class;
		Class<? extends OfficeElement> t6 = e.getClass();
		if (clazz6.isAssignableFrom(t6)) {
			return true;
		}
		Class<CT_DecimalNumber> clazz7 = CT_DecimalNumber.class;
		Class<? extends OfficeElement> t7 = e.getClass();
		if (clazz7.isAssignableFrom(t7)) {
			return true;
		}
		Class<CT_OnOff> clazz8 = CT_OnOff.class;
		Class<? extends OfficeElement> t8 = e.getClass();
		if (clazz8.isAssignableFrom(t8)) {
			return true;
		}
		Class<CT_OnOff> clazz9 = CT_OnOff.class;
		Class<? extends OfficeElement> t9 = e.getClass();
		if (clazz9.isAssignableFrom(t9)) {
			return true;
		}
		Class<CT_OnOff> clazz10 = CT_OnOff.class;
		Class<? extends OfficeElement> t10 = e.getClass();
		if (clazz10.isAssignableFrom(t10)) {
			return true;
		}
		Class<CT_OnOff> clazz11 = CT_OnOff.class;
		Class<? extends OfficeElement> t11 = e.getClass();
		if (clazz11.isAssignableFrom(t11)) {
			return true;
		}
		Class<CT_OnOff> clazz12 = CT_OnOff.class;
		Class<? extends OfficeElement> t12 = e.getClass();
		if (clazz12.isAssignableFrom(t12)) {
			return true;
		}
		Class<CT_OnOff> clazz13 = CT_OnOff.class;
		Class<? extends OfficeElement> t13 = e.getClass();
		if (clazz13.isAssignableFrom(t13)) {
			return true;
		}
		Class<CT_LongHexNumber> clazz14 = CT_LongHexNumber.class;
		Class<? extends OfficeElement> t14 = e.getClass();
		if (clazz14.isAssignableFrom(t14)) {
			return true;
		}
		Class<CT_PPrGeneral> clazz15 = CT_PPrGeneral.class;
		Class<? extends OfficeElement> t15 = e.getClass();
		if (clazz15.isAssignableFrom(t15)) {
			return true;
		}
		Class<CT_RPr> clazz16 = CT_RPr.class;
		Class<? extends OfficeElement> t16 = e.getClass();
		if (clazz16.isAssignableFrom(t16)) {
			return true;
		}
		Class<CT_TblPrBase> clazz17 = CT_TblPrBase.class;
		Class<? extends OfficeElement> t17 = e.getClass();
		if (clazz17.isAssignableFrom(t17)) {
			return true;
		}
		Class<CT_TrPr> clazz18 = CT_TrPr.class;
		Class<? extends OfficeElement> t18 = e.getClass();
		if (clazz18.isAssignableFrom(t18)) {
			return true;
		}
		Class<CT_TcPr> clazz19 = CT_TcPr.class;
		Class<? extends OfficeElement> t19 = e.getClass();
		if (clazz19.isAssignableFrom(t19)) {
			return true;
		}
		Class<CT_TblStylePr> clazz20 = CT_TblStylePr.class;
		Class<? extends OfficeElement> t20 = e.getClass();
		if (clazz20.isAssignableFrom(t20)) {
			return true;
		}
		return false;
	}

	/**
	 * elem must be a CT_Style or the cast fails. Any exception is only printed, never passed to
	 * the caller.
	 */
	@Override
	public void serialize(OfficeElement elem,
			XmlSerializer serializer,
			String name) {
		try {
			CT_Style style = (CT_Style) elem;
			String runame = name;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
			// All four attributes are written unconditionally and must come before any child. A
			// null type, styleId, default2 or customStyle throws, and the end tag is skipped.
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", style.type.toString());

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "styleId", style.styleId.toString());

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "default", style.default2.toString());

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "customStyle", style.customStyle.toString());

			// Children are written in insertion order, each under its own element name, nested
			// inside this tag.
			Iterator<OfficeElement> iterator = style.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child,
						serializer,
						child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
		} catch (Exception e) {
			System.err.println("CT_Style");
			System.err.println(e);
		}
	}

}
