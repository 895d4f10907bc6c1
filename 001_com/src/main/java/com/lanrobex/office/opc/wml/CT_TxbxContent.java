/*
 * Writes an attribute-free container element whose children, kept in the order added, are
 * serialized one after another between its start and end tags. acceptsMember lists the child types
 * that belong, from CT_P and CT_Tbl through the revision and math types. addMember appends without
 * asking it, so callers who want that rule must check first.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TxbxContent extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		List<OfficeElement> list = members;
		return list.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}
	
	public boolean acceptsMember(OfficeElement member) {
		// Sixteen distinct types, subclasses included: CT_CustomXmlBlock, CT_SdtBlock, CT_P,
		// CT_Tbl, CT_ProofErr, CT_PermStart, CT_Perm, CT_Bookmark, CT_MarkupRange,
		// CT_MoveBookmark, CT_TrackChange, CT_Markup, CT_RunTrackChange, CT_OMathPara, CT_OMath
		// and CT_AltChunk. Evaluation stops at the first match, so repeated entries never change
		// the answer, and null returns false.
		return  CT_CustomXmlBlock.class.isInstance(member)||
		        CT_SdtBlock.class.isInstance(member)||
				CT_P.class.isInstance(member)||
				CT_Tbl.class.isInstance(member)||
				CT_ProofErr.class.isInstance(member)||
				CT_PermStart.class.isInstance(member)||
				CT_Perm.class.isInstance(member)||
				CT_Bookmark.class.isInstance(member)||
				CT_MarkupRange.class.isInstance(member)||
				CT_MoveBookmark.class.isInstance(member)||
				CT_MarkupRange.class.isInstance(member)||
				CT_MoveBookmark.class.isInstance(member)||
				CT_MarkupRange.class.isInstance(member)||
				CT_MarkupRange.class.isInstance(member)||
				CT_MarkupRange.class.isInstance(member)||
				CT_TrackChange.class.isInstance(member)||
				CT_Markup.class.isInstance(member)||
				CT_TrackChange.class.isInstance(member)||
				CT_Markup.class.isInstance(member)||
				CT_TrackChange.class.isInstance(member)||
				CT_Markup.class.isInstance(member)||
				CT_TrackChange.class.isInstance(member)||
				CT_Markup.class.isInstance(member)||
				CT_RunTrackChange.class.isInstance(member)||
				CT_RunTrackChange.class.isInstance(member)||
				CT_RunTrackChange.class.isInstance(member)||
				CT_RunTrackChange.class.isInstance(member)||
				CT_OMathPara.class.isInstance(member)||
				CT_OMath.class.isInstance(member)||
				CT_AltChunk.class.isInstance(member);
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer xml, String TAG){
		try{
			CT_TxbxContent other = (CT_TxbxContent) element;
			xml.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
			Iterator iterator = other.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement member = (OfficeElement) iterator.next();
				// Each child nests its own start and end tags inside this element.
				member.serialize(member, xml, member.getTagName());
			}
			xml.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
		} catch (Exception e) {
			System.err.println("CT_TxbxContent");
			System.err.println(e);
		}
	}
	
}
