/*
 * Writes an element with uri and element string attributes around an ordered child list. Children
 * enter through addMember and come back through getMembers in insertion order. canContainCellChild
 * is a separate type test that addMember does not apply. serialize writes the start tag, the two
 * attributes, every child under the child's own tag name, and the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

@javax.annotation.concurrent.NotThreadSafe
public class CT_CustomXmlCell extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@javax.annotation.Nullable
    public String uri;
	@javax.annotation.Nonnull
    public String element;
	@javax.annotation.Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	public void addMember(OfficeElement e) {

		members.add(e);
	}
	
	/**
	 * A null child is not accepted.
	 */
	public boolean canContainCellChild(OfficeElement child){
		// Matching uses isInstance, so subclasses of any listed type pass and a null child returns
		// false.
		return 	CT_CustomXmlPr.class.isInstance(child)||
				CT_Tc.class.isInstance(child)||
				CT_CustomXmlCell.class.isInstance(child)||
				CT_SdtCell.class.isInstance(child)||
				CT_ProofErr.class.isInstance(child)||
				CT_PermStart.class.isInstance(child)||
				CT_Perm.class.isInstance(child)||
				CT_Bookmark.class.isInstance(child)||
				CT_MarkupRange.class.isInstance(child)||
				CT_MoveBookmark.class.isInstance(child)||
				CT_MarkupRange.class.isInstance(child)||
				CT_MoveBookmark.class.isInstance(child)||
				CT_MarkupRange.class.isInstance(child)||
				CT_MarkupRange.class.isInstance(child)||
				CT_MarkupRange.class.isInstance(child)||
				CT_TrackChange.class.isInstance(child)||
				CT_Markup.class.isInstance(child)||
				CT_TrackChange.class.isInstance(child)||
				CT_Markup.class.isInstance(child)||
				CT_TrackChange.class.isInstance(child)||
				CT_Markup.class.isInstance(child)||
				CT_TrackChange.class.isInstance(child)||
				CT_Markup.class.isInstance(child)||
				CT_RunTrackChange.class.isInstance(child)||
				CT_RunTrackChange.class.isInstance(child)||
				CT_RunTrackChange.class.isInstance(child)||
				CT_RunTrackChange.class.isInstance(child)||
				CT_OMathPara.class.isInstance(child)||
 				CT_OMath.class.isInstance(child)
 		;
 	}
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName){
		try{
		CT_CustomXmlCell el = (CT_CustomXmlCell)e;
		s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		// Both attributes are written before the loop because XmlSerializer only accepts
		// attributes while the start tag is still open.
		s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri", el.uri.toString());
		s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element", el.element.toString());
		for(Iterator<OfficeElement> iter = el.getMembers(); iter.hasNext();){
			OfficeElement element = iter.next();
			// The child's getTagName supplies the name, so this class never decides its children's
			// tags.
			element.serialize(element, s, element.getTagName());
		}
		s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch(Exception ex){
			// Failures are reported on standard error and then dropped; nothing reaches the
			// caller, and a half-written element can remain in the output.
			System.err.println("CT_CustomXmlCell");
			System.err.println(ex);
		}
		
		}
}
