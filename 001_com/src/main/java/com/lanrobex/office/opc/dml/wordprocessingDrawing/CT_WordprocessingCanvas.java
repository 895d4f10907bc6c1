/*
 * Holds the children of a drawing canvas in the wordprocessingDrawing namespace and writes them
 * out in insertion order inside one element that has no attributes. acceptsChild accepts eight
 * types: CT_BackgroundFormatting, CT_WholeE2oFormatting, CT_WordprocessingShape, CT_Picture,
 * CT_WordprocessingContentPart, CT_WordprocessingGroup, CT_GraphicFrame and
 * CT_OfficeArtExtensionList. Among these are other containers from this package, so canvases hold
 * nested trees. addMember appends without consulting acceptsChild.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_BackgroundFormatting;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_WholeE2oFormatting;
import com.lanrobex.office.opc.dml.picture.CT_Picture;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 *
 *         CT_WordprocessingCanvas
 */
@NotThreadSafe
public class CT_WordprocessingCanvas extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Output order equals insertion order. Children are not sorted into the order in which
	 * acceptsChild lists their types.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement element) {
		members.add(element);
	}

	public boolean acceptsChild(OfficeElement element) {
		// Each test uses isInstance, so subclasses pass and a null element returns false.
		if (CT_BackgroundFormatting.class.isInstance(element))
			return true;
		if (CT_WholeE2oFormatting.class.isInstance(element))
			return true;
		if (CT_WordprocessingShape.class.isInstance(element))
			return true;
		if (CT_Picture.class.isInstance(element))
			return true;
		if (CT_WordprocessingContentPart.class.isInstance(element))
			return true;
		if (CT_WordprocessingGroup.class.isInstance(element))
			return true;
		if (CT_GraphicFrame.class.isInstance(element))
			return true;
		if (CT_OfficeArtExtensionList.class.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement source, XmlSerializer serializer,
			String name) {
		try{
		CT_WordprocessingCanvas sourceCasted = (CT_WordprocessingCanvas) source;
		serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		Iterator<OfficeElement> iterator = sourceCasted.memberIterator();
		while (iterator.hasNext()) {
			OfficeElement child = iterator.next();
			// Each child, including a nested group or graphic frame, recurses into the same
			// serializer, so the whole subtree is written here.
			child.serialize(child, serializer, child.getTagName());
		}
		serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
	} catch (Exception e) {
		// Errors are printed to standard error and not rethrown, so a failing child leaves this
		// element without its end tag.
		System.err.println("CT_WordprocessingCanvas");
		System.err.println(e);
	}
}
}
