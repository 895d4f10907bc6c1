/*
 * Writes an element with an optional uri, a required element attribute, and an ordered list of
 * child elements. Children are appended through addMember, which does no type check, and are read
 * through getMembers. canContainRunChild is the separate type test. serialize writes the start
 * tag, the uri only when it is set, the element attribute, each child under its own tag name, and
 * the end tag.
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
public class CT_CustomXmlRun extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@javax.annotation.Nullable
    public String uri;
	@javax.annotation.Nonnull
    public String element;
	/**
	 * Backed by an unsynchronized LinkedList whose insertion order sets the order in which
	 * children are written.
	 */
	@javax.annotation.Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	/**
	 * A null member is stored as given; serialize then throws when it reaches it, and the catch
	 * below reports that.
	 */
	public void addMember(OfficeElement e) {

		members.add(e);
	}
	
	/**
	 * A null child is not accepted.
	 */
	public boolean canContainRunChild(OfficeElement child){
	// Beyond the shared markup types, this test also admits CT_SimpleField, CT_Hyperlink and
	// CT_Rel; isInstance lets subclasses through and returns false for null.
	return	CT_CustomXmlPr.class.isInstance(child)||
			CT_CustomXmlRun.class.isInstance(child)||
			CT_SmartTagRun.class.isInstance(child)||
			CT_SdtRun.class.isInstance(child)||
			CT_DirContentRun.class.isInstance(child)||
			CT_BdoContentRun.class.isInstance(child)||
			CT_R.class.isInstance(child)||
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
			CT_OMath.class.isInstance(child)||

			CT_SimpleField.class.isInstance(child)||
			CT_Hyperlink.class.isInstance(child)||
			CT_Rel.class.isInstance(child)		;
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName){
		try{
		CT_CustomXmlRun el = (CT_CustomXmlRun)e;
		s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		// Attributes must precede any child tag or the serializer rejects them. A null uri is left
		// out; a null element throws here, leaving the start tag written.
		if (el.uri != null)
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri", el.uri.toString());
		s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element", el.element.toString());
		for(Iterator<OfficeElement> iter = el.getMembers(); iter.hasNext();){
			OfficeElement element = iter.next();
			// Children are written depth first, each under the tag name it reports.
			element.serialize(element, s, element.getTagName());
		}
		s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch(Exception ex){
			// The failure is printed and swallowed, so the caller gets no exception and the output
			// may be left with an unclosed element.
			System.err.println("CT_CustomXmlRun");
			System.err.println(ex);
		}
		
		}
}
