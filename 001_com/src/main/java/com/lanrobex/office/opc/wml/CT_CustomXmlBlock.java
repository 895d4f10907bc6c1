/*
 * Writes a WordprocessingML element that carries uri and element string attributes and wraps an
 * ordered list of child elements. addMember appends children, and getMembers returns an iterator
 * over that same list. canContainBlockChild tests a candidate's type, but addMember never calls
 * it, so callers must do any checking. serialize emits the start tag, both attributes, each child
 * through that child's own serialize and getTagName, and then the end tag.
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
public class CT_CustomXmlBlock extends OfficeElement {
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
	public boolean canContainBlockChild(OfficeElement child){
	// isInstance also accepts subclasses of any listed type, and a null child yields false because
	// isInstance(null) is false.
	return	CT_CustomXmlPr.class.isInstance(child)||
			CT_CustomXmlBlock.class.isInstance(child)||
			CT_SdtBlock.class.isInstance(child)||
			CT_P.class.isInstance(child)||
			CT_Tbl.class.isInstance(child)||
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
			CT_CustomXmlBlock el = (CT_CustomXmlBlock)e;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// Attributes must follow startTag and come before any child output; both are qualified
			// with the main namespace.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri", el.uri.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element", el.element.toString());
			for(Iterator<OfficeElement> iter = el.getMembers(); iter.hasNext();){
				OfficeElement element = iter.next();
				// Each child names its own tag and may recurse into its own members, so output is
				// depth first.
				element.serialize(element, s, element.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex){
			// The exception is printed and not rethrown, so callers see no failure and the output
			// may end after an unclosed start tag.
			System.err.println("CT_CustomXmlBlock");
			System.err.println(ex);
		}
		
		}
}
