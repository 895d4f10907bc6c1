/*
 * Holds paragraph properties like CT_PPrBase, plus an optional CT_PPrChange revision child.
 * Properties are children added through addMember, filtered by class in acceptsChild, and written
 * in insertion order by serialize.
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
public class CT_PPrGeneral extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members;

	public CT_PPrGeneral() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No filtering happens here; acceptsChild is only an advisory test.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	private static final long serialVersionUID = -1;

	public boolean acceptsChild(OfficeElement e) {
		Class<? extends OfficeElement> c = e.getClass();
		// Same accepted classes as CT_PPrBase, plus CT_PPrChange. This lets a general property set
		// carry a change record, whose own child is a CT_PPrBase.
		return CT_String.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_FramePr.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_NumPr.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_PBdr.class.isAssignableFrom(c) || CT_Shd.class.isAssignableFrom(c) || CT_Tabs.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_Spacing.class.isAssignableFrom(c) || CT_Ind.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_OnOff.class.isAssignableFrom(c) || CT_Jc.class.isAssignableFrom(c) || CT_TextDirection.class.isAssignableFrom(c)
				|| CT_TextAlignment.class.isAssignableFrom(c) || CT_TextboxTightWrap.class.isAssignableFrom(c) || CT_DecimalNumber.class.isAssignableFrom(c) || CT_DecimalNumber.class.isAssignableFrom(c) || CT_Cnf.class.isAssignableFrom(c)
				|| CT_PPrChange.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String elemName) {
		try {
			CT_PPrGeneral v = (CT_PPrGeneral) o;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
			Iterator<OfficeElement> iter = v.getMembers();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				// Each child writes itself under its own tag name, so elemName affects only this
				// wrapper.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
		} catch (Exception e) {
			// Catching here absorbs the RuntimeException that a failing CT_PPrChange child
			// rethrows: it is printed twice, once by the child and once here, and then the method
			// returns normally.
			System.err.println("CT_PPrGeneral");
			System.err.println(e);
		}
	}
}
