/*
 * Models DrawingML table cell properties: eight attributes covering four margins, text flow,
 * anchoring, centering and horizontal overflow, plus border-line, 3D, fill, header and extension
 * children. Every attribute field starts from a string parsed through ITypeFormatter, and
 * serialize writes all of them in declaration order before the children. Children are added after
 * a check with acceptsMember and emitted in insertion order under their own tag names. Failures
 * are printed and swallowed.
 */
package com.lanrobex.office.opc.dml;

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
public class CT_TableCellProperties extends OfficeElement {
	public CT_TableCellProperties() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	///<summary>Left Margin</summary>
	@Nullable
	public String marL = ITypeFormatter.STRING.parse("91440");
	///<summary>Right Margin</summary>
	@Nullable
	public String marR = ITypeFormatter.STRING.parse("91440");
	///<summary>Top Margin</summary>
	@Nullable
	public String marT = ITypeFormatter.STRING.parse("45720");
	///<summary>Bottom Margin</summary>
	@Nullable
	public String marB = ITypeFormatter.STRING.parse("45720");
	///<summary>Vertical Paragraph Text Flow</summary>
	@Nullable
	public String vert = ITypeFormatter.STRING.parse("horz");
	///<summary>Text Anchoring Type</summary>
	@Nullable
	public String anchor = ITypeFormatter.STRING.parse("t");
	///<summary>Centered Text Anchoring</summary>
	@Nullable
	public Boolean anchorCtr = ITypeFormatter.BOOLEAN.parse("false");
	///<summary>Horizontal Overflow</summary>
	@Nullable
	public String horzOverflow = ITypeFormatter.STRING.parse("clip");
	/**
	 * Insertion order matters. memberIterator walks this LinkedList front to back, so the XML
	 * lists children exactly as addMember received them.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsMember(OfficeElement member) {
		// Acceptance is by class alone, so any CT_LineProperties instance passes. Nothing here
		// limits how many fill children, such as solid, gradient or pattern fills, are added. Each
		// child's tag name comes from its own getTagName.
		return CT_LineProperties.class.isInstance(member) || CT_LineProperties.class.isInstance(member) || CT_LineProperties.class.isInstance(member) || CT_LineProperties.class.isInstance(member) || CT_LineProperties.class.isInstance(member) || CT_LineProperties.class.isInstance(member) || CT_Cell3D.class.isInstance(member) || CT_NoFillProperties.class.isInstance(member) || CT_SolidColorFillProperties.class.isInstance(member) || CT_GradientFillProperties.class.isInstance(member) || CT_BlipFillProperties.class.isInstance(member) || CT_PatternFillProperties.class.isInstance(member) || CT_GroupFillProperties.class.isInstance(member) || CT_Headers.class.isInstance(member) || CT_OfficeArtExtensionList.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tag) {
		try {
			CT_TableCellProperties node = (CT_TableCellProperties) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
			// All eight attributes are written unconditionally, so an untouched object still emits
			// marL, marR, marT and marB. If STRING.parse returns its input unchanged, they come
			// out as 91440, 91440, 45720 and 45720. A field set to null makes toString throw, and
			// the catch only prints it.
			serializer.attribute("", "marL", (node).marL.toString());
			serializer.attribute("", "marR", (node).marR.toString());
			serializer.attribute("", "marT", (node).marT.toString());
			serializer.attribute("", "marB", (node).marB.toString());
			serializer.attribute("", "vert", (node).vert.toString());
			serializer.attribute("", "anchor", (node).anchor.toString());
			serializer.attribute("", "anchorCtr", (node).anchorCtr.toString());
			serializer.attribute("", "horzOverflow", (node).horzOverflow.toString());
			Iterator<OfficeElement> iter = node.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_TableCellProperties");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
	
}
