/*
 * Container for paragraph properties with no attributes of its own. Each property is a child
 * element added through addMember. acceptsChild checks its class, and serialize writes the
 * children in insertion order under their own tag names. Because the check is by class, one
 * CT_OnOff type stands for many different on/off properties; which property a child represents
 * comes only from its getTagName().
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PPrBase extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members;

	public CT_PPrBase() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appends unchecked. The order of calls here is exactly the order of child elements in the
	 * output.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	private static final long serialVersionUID = -1;

	/**
	 * Accepts CT_String, CT_OnOff, CT_FramePr, CT_NumPr, CT_PBdr, CT_Shd, CT_Tabs, CT_Spacing,
	 * CT_Ind, CT_Jc, CT_TextDirection, CT_TextAlignment, CT_TextboxTightWrap, CT_DecimalNumber and
	 * CT_Cnf, including subclasses. CT_PPrChange gives false here, whereas CT_PPrGeneral accepts
	 * it.
	 */
	public boolean acceptsChild(OfficeElement e) {
		Class<? extends OfficeElement> c = e.getClass();
		return CT_String.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_FramePr.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_NumPr.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_PBdr.class.isAssignableFrom(c) || CT_Shd.class.isAssignableFrom(c) || CT_Tabs.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_Spacing.class.isAssignableFrom(c) || CT_Ind.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_Jc.class.isAssignableFrom(c) || CT_TextDirection.class.isAssignableFrom(c)
				|| CT_TextAlignment.class.isAssignableFrom(c) || CT_TextboxTightWrap.class.isAssignableFrom(c) || CT_DecimalNumber.class.isAssignableFrom(c) || CT_DecimalNumber.class.isAssignableFrom(c) || CT_Cnf.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String elemName) {
		try {
			CT_PPrBase v = (CT_PPrBase) o;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
			Iterator<OfficeElement> iter = v.getMembers();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				// Passing child as both receiver and argument makes each child cast and write
				// itself.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
		} catch (Exception e) {
			// Swallowed after printing, so a CT_PPrChange parent sees a normal return even if a
			// property failed.
			System.err.println("CT_PPrBase");
			System.err.println(e);
		}
	}
}
