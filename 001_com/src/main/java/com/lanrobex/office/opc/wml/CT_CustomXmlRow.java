/*
 * Writes an element with uri and element string attributes and a list of child elements kept in
 * insertion order. addMember appends without checking, and canContainRowChild offers the type test
 * for callers that want one. serialize opens the tag, writes both attributes, lets each child
 * serialize itself under its own tag name, and closes the tag.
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
public class CT_CustomXmlRow extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@javax.annotation.Nullable
    public String uri;
	@javax.annotation.Nonnull
    public String element;
	/**
	 * Children are written in the order they were added; the LinkedList is unsynchronized,
	 * matching the class's thread-safety annotation.
	 */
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
	public boolean canContainRowChild(OfficeElement child){
	// Built on isInstance, so any subclass of a listed type is accepted and a null argument
	// returns false.
	return	CT_CustomXmlPr.class.isInstance(child)||
			CT_Row.class.isInstance(child)||
			CT_CustomXmlRow.class.isInstance(child)||
			CT_SdtRow.class.isInstance(child)||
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
		CT_CustomXmlRow el = (CT_CustomXmlRow)e;
		s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		// Attributes have to be written while the start tag is open, before any child is
		// serialized.
		s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri", el.uri.toString());
		s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element", el.element.toString());
		for(Iterator<OfficeElement> iter = el.getMembers(); iter.hasNext();){
			OfficeElement element = iter.next();
			// Each member picks its own tag name and serializes its own subtree.
			element.serialize(element, s, element.getTagName());
		}
		s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch(Exception ex){
			// Exceptions end here after printing; the caller continues unaware, and the output may
			// hold a start tag with no matching end.
			System.err.println("CT_CustomXmlRow");
			System.err.println(ex);
		}
		
		}
}
