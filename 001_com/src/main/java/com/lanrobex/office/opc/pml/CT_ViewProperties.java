/*
 * Writes one PresentationML element carrying lastView and showComments attributes, followed by its
 * children, each serialized under its own tag name in insertion order. Both attributes start from
 * defaults parsed through ITypeFormatter, and callers may reassign them before serialize.
 * canContain accepts the six view-property types, a CT_PositiveSize2D and an extension list.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents a CT_ViewProperties pml complex type.
 */
@NotThreadSafe
public class CT_ViewProperties extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Starts from ITypeFormatter's string parse of "sldView". serialize writes the current value
	 * as the lastView attribute.
	 */
	@Nullable
	public String lastView = ITypeFormatter.STRING.parse("sldView");// default value

	/**
	 * Starts from ITypeFormatter's Boolean parse of "true". serialize writes it after lastView.
	 */
	@Nullable
	public Boolean showComments = ITypeFormatter.BOOLEAN.parse("true");// default value

	/**
	 * Holds the children in insertion order. canContain does not impose any order on them, so
	 * whatever order they are added in is the order written.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns an iterator over all available members as:
	 * <p>
	 * OfficeElement member
	 * 
	 * @return members
	 */
	public Iterator<OfficeElement> membersIterator() {
		return this.members.iterator();
	}

	/**
	 * Add the given OfficeElement to members.
	 * 
	 * @param member
	 */
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean canContain(OfficeElement elem) {
		// All eight tests run and are combined with OR. For example, a CT_PositiveSize2D matches
		// only the seventh test and returns true, while an element of any other type, or null,
		// returns false.
		boolean match = false;
		match |= CT_NormalViewProperties.class.isInstance(elem);
		match |= CT_SlideViewProperties.class.isInstance(elem);
		match |= CT_OutlineViewProperties.class.isInstance(elem);
		match |= CT_NotesTextViewProperties.class.isInstance(elem);
		match |= CT_SlideSorterViewProperties.class.isInstance(elem);
		match |= CT_NotesViewProperties.class.isInstance(elem);
		match |= CT_PositiveSize2D.class.isInstance(elem);
		match |= CT_ExtensionList.class.isInstance(elem);
		return match;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser,
			String defaultNsName) {
		try {
			CT_ViewProperties obj = (CT_ViewProperties) elem;
			ser.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);

			// write attributes lastView, showComments
			ser.attribute("", "lastView", obj.lastView.toString());
			// Both attributes are written on every call, and they must be written here, before the
			// member loop, because the serializer accepts attributes only directly after startTag.
			ser.attribute("", "showComments", obj.showComments.toString());

			// write members
			{
				// Members follow in the order they were added. For example, an extension list
				// added before a CT_NormalViewProperties is written first.
				Iterator<OfficeElement> it = obj.membersIterator();
				while (it.hasNext()) {
					OfficeElement child = it.next();
					child.serialize(child, ser, child.getTagName());
				}
			}

			ser.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);
		} catch (Exception ex) {
			// The exception is printed and not rethrown, so the caller gets no indication that the
			// view properties were only partly written.
			System.err.println("CT_ViewProperties");
			System.err.println(ex);
		}
	}
}
