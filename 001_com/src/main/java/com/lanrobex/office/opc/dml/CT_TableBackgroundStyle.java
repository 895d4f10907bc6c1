/*
 * Models a DrawingML table background style that takes fill, effect and style-matrix reference
 * children. addMember appends without consulting acceptsMember. serialize writes the start tag in
 * the DrawingML main namespace, every child in insertion order, and then the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TableBackgroundStyle extends OfficeElement {
	public CT_TableBackgroundStyle() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsMember(OfficeElement member) {
		return CT_FillProperties.class.isInstance(member) || CT_StyleMatrixReference.class.isInstance(member) || CT_EffectProperties.class.isInstance(member) || CT_StyleMatrixReference.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tag) {
		try {
			CT_TableBackgroundStyle node = (CT_TableBackgroundStyle) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
			Iterator<OfficeElement> iter = node.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_TableBackgroundStyle");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
	
}
