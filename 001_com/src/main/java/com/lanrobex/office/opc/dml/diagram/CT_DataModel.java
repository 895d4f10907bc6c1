/*
 * Models an attribute-free diagram-namespace container whose children may be CT_PtList,
 * CT_CxnList, CT_BackgroundFormatting, CT_WholeE2oFormatting and CT_OfficeArtExtensionList.
 * serialize writes the children in the order they were added. The caller must therefore add them
 * in the order the output should have.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_BackgroundFormatting;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_WholeE2oFormatting;

import java.util.Iterator;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DataModel extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private java.util.List<OfficeElement> members;

	public CT_DataModel() {
		super();
		members = new java.util.LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
		return;
	}

	public boolean isValidMember(OfficeElement member) {
		// Five types and their subclasses are accepted; the order of the array does not change the
		// result, only how soon a match is found.
		final Class<?>[] _validClasses = {
		CT_PtList.class,
				CT_CxnList.class,
				CT_BackgroundFormatting.class,
				CT_WholeE2oFormatting.class,
				CT_OfficeArtExtensionList.class,
		};
		final Class<?> memberClz = member.getClass();
		for (final Class<?> clz : _validClasses) {
			if (clz.isAssignableFrom(memberClz))
				return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement et, XmlSerializer s, String nodeName) {
		try {
			CT_DataModel src = (CT_DataModel) et;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
			for (Iterator<OfficeElement> i = src.memberIterator(); i.hasNext();) {
				final OfficeElement child = i.next();
				// Each child receives itself as the source and its own tag name, so nested lists
				// serialize their members recursively.
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
		} catch (Exception e) {
			// An error in any nested child ends up here, is printed, and stops the rest of the
			// children from being written.
			System.err.println("CT_DataModel");
			System.err.println(e);
		}
	}
}
