/*
 * Models a DrawingML table cell with span, merge and optional id attributes, and with text body,
 * cell property and extension-list children. Callers set the public attribute fields, add children
 * that pass acceptsMember, and then call serialize. serialize writes the four span and merge
 * attributes every time, id only when it is non-null, then the children in insertion order and the
 * end tag. Failures are printed and rethrown.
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
public class CT_TableCell extends OfficeElement {
	public CT_TableCell() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	///<summary>Row Span</summary>
	@Nullable
	public Integer rowSpan = ITypeFormatter.INTEGER.parse("1");
	///<summary>Grid Span</summary>
	@Nullable
	public Integer gridSpan = ITypeFormatter.INTEGER.parse("1");
	///<summary>Horizontal Merge</summary>
	@Nullable
	public Boolean hMerge = ITypeFormatter.BOOLEAN.parse("false");
	///<summary>Vertical Merge</summary>
	@Nullable
	public Boolean vMerge = ITypeFormatter.BOOLEAN.parse("false");
	///<summary>ID of Cell in a Table</summary>
	@Nullable
	public String id;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsMember(OfficeElement member) {
		return CT_TextBody.class.isInstance(member) || CT_TableCellProperties.class.isInstance(member) || CT_OfficeArtExtensionList.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tag) {
		try {
			CT_TableCell node = (CT_TableCell) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
			// Each of these attributes is emitted even when it still holds its initial value, so a
			// cell left as constructed is written with rowSpan, gridSpan, hMerge and vMerge
			// present. Setting one of these fields to null makes toString throw inside the try,
			// and the exception is rethrown.
			serializer.attribute("", "rowSpan", (node).rowSpan.toString());
			serializer.attribute("", "gridSpan", (node).gridSpan.toString());
			serializer.attribute("", "hMerge", (node).hMerge.toString());
			serializer.attribute("", "vMerge", (node).vMerge.toString());
			// id has no default, so it is written only when set.
			if ((node).id != null) {
				serializer.attribute("", "id", (node).id.toString());
			}
			// Children follow the attributes because no attribute can be added once child content
			// has started.
			Iterator<OfficeElement> iter = node.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_TableCell");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

	private static final long serialVersionUID = -1L;
	
}
