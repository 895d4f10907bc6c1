/*
 * Holds the children of a CT_RubyContent element in a linked list and writes them between one
 * start tag and one end tag in the WordprocessingML main namespace. acceptsChild names the
 * permitted child types, but addMember stores any element without consulting it. Serialization
 * delegates to each child, which writes itself under the tag returned by its getTagName.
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
public class CT_RubyContent extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement e) {
		members.add(e);
	}
	
	/**
	 * The checks run left to right and stop at the first match. isInstance accepts subclasses, so
	 * a subtype of any listed class also passes, and null yields false. Permitted types include
	 * CT_R, CT_ProofErr, the permission, bookmark, markup and track-change types, and CT_OMathPara
	 * and CT_OMath.
	 */
	public boolean acceptsChild(OfficeElement e) {

		return CT_R.class.isInstance(e) 
				|| CT_ProofErr.class.isInstance(e)
				|| CT_PermStart.class.isInstance(e)
				|| CT_Perm.class.isInstance(e)
				|| CT_Bookmark.class.isInstance(e)
				|| CT_MarkupRange.class.isInstance(e)
				|| CT_MoveBookmark.class.isInstance(e)
				|| CT_MarkupRange.class.isInstance(e)
				|| CT_MoveBookmark.class.isInstance(e)
				|| CT_MarkupRange.class.isInstance(e)
				|| CT_MarkupRange.class.isInstance(e)
				|| CT_MarkupRange.class.isInstance(e)
				|| CT_TrackChange.class.isInstance(e)
				|| CT_Markup.class.isInstance(e)
				|| CT_TrackChange.class.isInstance(e)
				|| CT_Markup.class.isInstance(e)
				|| CT_TrackChange.class.isInstance(e)
				|| CT_Markup.class.isInstance(e)
				|| CT_TrackChange.class.isInstance(e)
				|| CT_Markup.class.isInstance(e)
				|| CT_RunTrackChange.class.isInstance(e)
				|| CT_RunTrackChange.class.isInstance(e)
				|| CT_RunTrackChange.class.isInstance(e)
				|| CT_RunTrackChange.class.isInstance(e)
				|| CT_OMathPara.class.isInstance(e)
				|| CT_OMath.class.isInstance(e);
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		// Any exception in this block is printed to standard error and is not passed to the
		// caller. This includes a ClassCastException when e is not a CT_RubyContent.
		try {
			CT_RubyContent tmp =(CT_RubyContent)e;						

			String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			ser.startTag(ns, tagName);

			// Children are written in the order addMember received them, so their XML is nested
			// inside this element's start and end tags.
			for (Iterator<OfficeElement> it = tmp.membersIterator(); it.hasNext();) { 
				OfficeElement o = it.next();
				o.serialize(o, ser, o.getTagName());
			}
			

			ser.endTag(ns, tagName);


		}
		catch(Exception ex) { 
			System.err.println("CT_RubyContent");
			System.err.println(ex); 
			
		}
	}
}
