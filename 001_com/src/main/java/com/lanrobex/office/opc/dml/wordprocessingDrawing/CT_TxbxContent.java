/*
 * Models text box content as an ordered list of WordprocessingML children and writes it as an
 * element in the wordprocessingDrawing namespace. Examples are paragraphs, tables, structured
 * document tags, bookmarks, permissions, tracked changes and math. Children are appended with
 * addMember and written back in that order by serialize, each under its own tag name. acceptsChild
 * tests the element against a chain of isInstance checks and returns true at the first match.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.wml.CT_AltChunk;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlBlock;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_P;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtBlock;
import com.lanrobex.office.opc.wml.CT_Tbl;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 *
 * CT_TxbxContent
 */
@NotThreadSafe
public class CT_TxbxContent extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Children of many types share this one list. Their relative order is carried exactly into the
	 * output.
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
		// The checks stop at the first match. Because isInstance is used, subclasses of the listed
		// classes are accepted, and a null element falls through to false.
		if(CT_CustomXmlBlock.class.isInstance(element)) return true;
		if(CT_SdtBlock.class.isInstance(element)) return true;
		if (CT_P.class.isInstance(element))
			return true;
		if (CT_Tbl.class.isInstance(element))
			return true;
		if (CT_AltChunk.class.isInstance(element))
			return true;
		
		if(CT_ProofErr.class.isInstance(element))
			return true;
		if(CT_PermStart.class.isInstance(element))
			return true;
		if(CT_Perm.class.isInstance(element))
			return true;
		if(CT_Bookmark.class.isInstance(element))
			return true;
		if(CT_MarkupRange.class.isInstance(element))
			return true;
		if(CT_MoveBookmark.class.isInstance(element))
			return true;
		if(CT_MarkupRange.class.isInstance(element))
			return true;
		if(CT_MoveBookmark.class.isInstance(element))
			return true;
		if(CT_MarkupRange.class.isInstance(element))
			return true;
		if(CT_MarkupRange.class.isInstance(element))
			return true;
		if(CT_MarkupRange.class.isInstance(element))
			return true;
		if(CT_TrackChange.class.isInstance(element))
			return true;
		if(CT_Markup.class.isInstance(element))
			return true;
		if(CT_TrackChange.class.isInstance(element))
			return true;
		if(CT_Markup.class.isInstance(element))
			return true;
		if(CT_TrackChange.class.isInstance(element))
			return true;
		if(CT_Markup.class.isInstance(element))
			return true;
		if(CT_TrackChange.class.isInstance(element))
			return true;
		if(CT_Markup.class.isInstance(element))
			return true;
		if(CT_RunTrackChange.class.isInstance(element))
			return true;
		if(CT_RunTrackChange.class.isInstance(element))
			return true;
		if(CT_RunTrackChange.class.isInstance(element))
			return true;
		if(CT_RunTrackChange.class.isInstance(element))
			return true;
		if(CT_OMathPara.class.isInstance(element))
			return true;
		if(CT_OMath.class.isInstance(element))
			return true;
		
		// Anything that matched none of the checks above is rejected. addMember itself never calls
		// this method.
		return false;
	}

	@Override
	public void serialize(OfficeElement source, XmlSerializer serializer,
			String name) {
		try {
		CT_TxbxContent sourceCasted = (CT_TxbxContent) source;
		// The start tag uses whatever name the caller passes, not a fixed tag name.
		serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		Iterator<OfficeElement> iterator = sourceCasted.memberIterator();
		while (iterator.hasNext()) {
			OfficeElement child = iterator.next();
			// Each child writes its own subtree with the same serializer. A child that throws ends
			// the loop, and control passes to the catch below.
			child.serialize(child, serializer, child.getTagName());
		}
		serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
	} catch (Exception e) {
		// Unlike CT_Anchor and CT_Inline, failures here are only printed. The caller sees a normal
		// return while the element may be left unclosed in the output.
		System.err.println("CT_TxbxContent");
		System.err.println(e);
	}
}
}
