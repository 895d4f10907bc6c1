/*
 * Models a section settings element with four string attributes and a wide set of child settings,
 * and writes it as XML. Callers append children through addMember, and acceptsChild admits the
 * listed classes, among them header and footer references, page size and margins, columns,
 * document grid and a change record. serialize writes the start tag, the four attributes in a
 * fixed order (rsidRPr, rsidDel, rsidR, rsidSect), each child in insertion order, and then the end
 * tag. Any exception is printed to standard error and not rethrown, so the caller cannot tell a
 * partial write from a complete one.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@NotThreadSafe
public class CT_SectPr extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Each of the four rsid fields is written as an attribute on every serialize call through
	 * toString, with no null test in this class.
	 */
	@Nullable

	public String rsidRPr;

	@Nullable

	public String rsidDel;

	@Nullable

	public String rsidR;

	@Nullable

	public String rsidSect;

	public CT_SectPr() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Appends without calling acceptsChild; duplicates stay and are written twice.
	 */
	public void addMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * True when the child is an instance of any listed class or one of its subclasses; a null
	 * child yields false, because Class.isInstance returns false for null.
	 */
	public boolean acceptsChild(OfficeElement child) {
		return (CT_HdrFtrRef.class.isInstance(child)
				|| (CT_HdrFtrRef.class.isInstance(child))
				|| (CT_FtnProps.class.isInstance(child))
				|| (CT_EdnProps.class.isInstance(child))
				|| (CT_SectType.class.isInstance(child))
				|| (CT_PageSz.class.isInstance(child))
				|| (CT_PageMar.class.isInstance(child))
				|| (CT_PaperSource.class.isInstance(child))
				|| (CT_PageBorders.class.isInstance(child))
				|| (CT_LineNumber.class.isInstance(child))
				|| (CT_PageNumber.class.isInstance(child))
				|| (CT_Columns.class.isInstance(child))
				|| (CT_OnOff.class.isInstance(child))
				|| (CT_VerticalJc.class.isInstance(child))
				|| (CT_OnOff.class.isInstance(child))
				|| (CT_OnOff.class.isInstance(child))
				|| (CT_TextDirection.class.isInstance(child))
				|| (CT_OnOff.class.isInstance(child))
				|| (CT_OnOff.class.isInstance(child))
				|| (CT_DocGrid.class.isInstance(child))
				|| (CT_Rel.class.isInstance(child)) || (CT_SectPrChange.class
					.isInstance(child)));
	}

	@Override
	public void serialize(OfficeElement contents, org.xmlpull.v1.XmlSerializer serializer, String eltName) {
		try {
			com.lanrobex.office.opc.wml.CT_SectPr typedContents = (com.lanrobex.office.opc.wml.CT_SectPr) contents;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
			// Attributes follow startTag directly and precede the children, since the serializer
			// adds them only to the tag that is still open.
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					"rsidRPr", typedContents.rsidRPr.toString());
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					"rsidDel", typedContents.rsidDel.toString());
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					"rsidR", typedContents.rsidR.toString());
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					"rsidSect", typedContents.rsidSect.toString());
			for (java.util.Iterator<OfficeElement> children = typedContents
					.memberIterator(); children.hasNext();) {
				OfficeElement child = children.next();
				// Each child writes itself under its own reported tag name, so nested settings
				// serialize recursively.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
		} catch (Exception ex) {
			System.err.println("CT_SectPr");
			System.err.println(ex);
		}
	}

}
