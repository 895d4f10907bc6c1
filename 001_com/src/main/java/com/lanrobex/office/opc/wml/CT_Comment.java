/*
 * Represents one comment: its numeric id, its author, an optional date and initials, and its
 * content held as children, such as paragraphs, tables, markup ranges, track-change marks and
 * math. serialize writes id and author, writes the optional attributes only when they are set,
 * then writes each child in insertion order under its own tag name and closes the element.
 * Exceptions are caught and printed to standard error, so a missing id or author stops the write
 * without the caller being told.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.math.BigInteger;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Comment extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Written in decimal through BigInteger.toString.
	 */
	@Nonnull
	public BigInteger id;
	@Nonnull
	public String author;
	/**
	 * date is written as an xsd:dateTime value in UTC.
	 */
	@Nullable
	public Date date;
	@Nullable
	public String initials;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_Comment() {
		super();
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}


	/**
	 * True when the candidate is an instance, or a subclass instance, of any listed type: block
	 * content, bookmarks and markup ranges, permissions, proofing errors, track-change markers,
	 * math paragraphs and alternate chunks. False otherwise, including for null.
	 */
	public boolean acceptsChild(OfficeElement childCandidate) {
		return CT_CustomXmlBlock.class.isInstance(childCandidate)
			|| CT_SdtBlock.class.isInstance(childCandidate)
			|| CT_P.class.isInstance(childCandidate)
			|| CT_Tbl.class.isInstance(childCandidate)
			|| CT_ProofErr.class.isInstance(childCandidate)
			|| CT_PermStart.class.isInstance(childCandidate)
			|| CT_Perm.class.isInstance(childCandidate)
			|| CT_Bookmark.class.isInstance(childCandidate)
			|| CT_MarkupRange.class.isInstance(childCandidate)
			|| CT_MoveBookmark.class.isInstance(childCandidate)
			|| CT_MarkupRange.class.isInstance(childCandidate)
			|| CT_MoveBookmark.class.isInstance(childCandidate)
			|| CT_MarkupRange.class.isInstance(childCandidate)
			|| CT_MarkupRange.class.isInstance(childCandidate)
			|| CT_MarkupRange.class.isInstance(childCandidate)
			|| CT_TrackChange.class.isInstance(childCandidate)
			|| CT_Markup.class.isInstance(childCandidate)
			|| CT_TrackChange.class.isInstance(childCandidate)
			|| CT_Markup.class.isInstance(childCandidate)
			|| CT_TrackChange.class.isInstance(childCandidate)
			|| CT_Markup.class.isInstance(childCandidate)
			|| CT_TrackChange.class.isInstance(childCandidate)
			|| CT_Markup.class.isInstance(childCandidate)
			|| CT_RunTrackChange.class.isInstance(childCandidate)
			|| CT_RunTrackChange.class.isInstance(childCandidate)
			|| CT_RunTrackChange.class.isInstance(childCandidate)
			|| CT_RunTrackChange.class.isInstance(childCandidate)
			|| CT_OMathPara.class.isInstance(childCandidate)
			|| CT_OMath.class.isInstance(childCandidate)
			|| CT_AltChunk.class.isInstance(childCandidate)
		;
	}
	
	@Override
	public void serialize(OfficeElement opcPart, XmlSerializer xmlOut, String tagName)
	{
		try
		{
			CT_Comment docpart = (CT_Comment) opcPart;
			xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// id and author must be set. date and initials are written only when set.
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", docpart.id.toString());
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", docpart.author.toString());
			if (docpart.date != null)
				xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", formatDateTime(docpart.date));
			if (docpart.initials != null)
				xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "initials", docpart.initials.toString());
			
			// Children come out in the order addMember received them, and addMember does not
			// filter by acceptsChild.
			Iterator<OfficeElement> iter = docpart.memberIterator();
			while(iter.hasNext()) {
				OfficeElement o = iter.next();
				o.serialize(o, xmlOut, o.getTagName());
			}
			
			xmlOut.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch (Exception e)
		{
			System.err.println("CT_Comment");
			System.err.println(e);
		}
	}
	
}
