/*
 * Represents a content part reference inside a drawing. It is written as an element in the
 * wordprocessingDrawing namespace with an id attribute in the relationships namespace, an optional
 * bwMode attribute and any children. Callers set id and bwMode directly and add children through
 * addMember. serialize writes both attributes before the children, since the XmlPull serializer
 * accepts attributes only before the first content. acceptsChild accepts
 * CT_WordprocessingContentPartNonVisual, CT_Transform2D and CT_OfficeArtExtensionList.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_Transform2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 *
 *         CT_WordprocessingContentPart
 */
@NotThreadSafe
public class CT_WordprocessingContentPart extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	public String id;

	@Nullable
	public String bwMode;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Three isInstance checks, so subclasses pass, while a null element and every other type
	 * return false.
	 */
	public boolean acceptsChild(OfficeElement element) {
		if (CT_WordprocessingContentPartNonVisual.class.isInstance(element))
			return true;
		if (CT_Transform2D.class.isInstance(element))
			return true;
		if (CT_OfficeArtExtensionList.class.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement source, XmlSerializer serializer,
			String name) {
		try{
		// A source of another type throws ClassCastException here. The catch prints it and does
		// not rethrow it.
		CT_WordprocessingContentPart sourceCasted = (CT_WordprocessingContentPart) source;
		serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		// bwMode has no namespace, while id is written in the relationships namespace rather than
		// unqualified. bwMode is optional and written only when set; id must be non-null, since it goes through toString.
		if (sourceCasted.bwMode != null)
			serializer.attribute("", "bwMode", sourceCasted.bwMode.toString());
		serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", sourceCasted.id.toString());
		Iterator<OfficeElement> iterator = sourceCasted.memberIterator();
		while (iterator.hasNext()) {
			OfficeElement child = iterator.next();
			// Children come after both attributes. An attribute written after this loop would be
			// refused by the serializer once content has started.
			child.serialize(child, serializer, child.getTagName());
		}
		serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
	} catch (Exception e) {
		// Failures are printed and not rethrown, so the caller returns normally even if the output
		// is incomplete.
		System.err.println("CT_WordprocessingContentPart");
		System.err.println(e);
	}
}
}
