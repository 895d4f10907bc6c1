/*
 * Models a tracked-change container that carries an id, an author and an optional date, together
 * with an ordered list of child elements. Callers set the public fields and add children, then
 * call serialize. serialize emits the start tag, then the attributes, then each child in insertion
 * order, then the end tag, all through one XmlSerializer. Unlike most sibling classes, it rethrows
 * serialization failures wrapped in a RuntimeException instead of only printing them.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_Acc;
import com.lanrobex.office.opc.officeDocument.math.CT_Bar;
import com.lanrobex.office.opc.officeDocument.math.CT_BorderBox;
import com.lanrobex.office.opc.officeDocument.math.CT_Box;
import com.lanrobex.office.opc.officeDocument.math.CT_D;
import com.lanrobex.office.opc.officeDocument.math.CT_EqArr;
import com.lanrobex.office.opc.officeDocument.math.CT_F;
import com.lanrobex.office.opc.officeDocument.math.CT_Func;
import com.lanrobex.office.opc.officeDocument.math.CT_GroupChr;
import com.lanrobex.office.opc.officeDocument.math.CT_LimLow;
import com.lanrobex.office.opc.officeDocument.math.CT_LimUpp;
import com.lanrobex.office.opc.officeDocument.math.CT_M;
import com.lanrobex.office.opc.officeDocument.math.CT_Nary;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.officeDocument.math.CT_Phant;
import com.lanrobex.office.opc.officeDocument.math.CT_Rad;
import com.lanrobex.office.opc.officeDocument.math.CT_SPre;
import com.lanrobex.office.opc.officeDocument.math.CT_SSub;
import com.lanrobex.office.opc.officeDocument.math.CT_SSubSup;
import com.lanrobex.office.opc.officeDocument.math.CT_SSup;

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
public class CT_RunTrackChange extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Written as the id attribute through BigInteger.toString, so it appears in plain decimal; for
	 * example, 42 becomes "42".
	 */
	@Nonnull
	public BigInteger id;
	/**
	 * Required. serialize dereferences it unconditionally to write the author attribute.
	 */
	@Nonnull
	public String author;
	/**
	 * The only optional attribute. When it is null, no date attribute is written at all.
	 */
	@Nullable
	public Date date;
	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement e) {
		members.add(e);
	}
	
	/**
	 * Accepts run-level elements, the bookmark, markup and track-change types, nested
	 * CT_RunTrackChange, and the math types imported from the math package. The checks stop at the
	 * first match, and isInstance also admits subclasses. A null argument yields false. addMember
	 * does not call this method.
	 */
	public boolean acceptsChild(OfficeElement e) {

		return CT_CustomXmlRun.class.isInstance(e) 
				|| CT_SmartTagRun.class.isInstance(e)
				|| CT_SdtRun.class.isInstance(e)
				|| CT_DirContentRun.class.isInstance(e)
				|| CT_BdoContentRun.class.isInstance(e)
				|| CT_R.class.isInstance(e)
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
				|| CT_OMath.class.isInstance(e)
				|| CT_Acc.class.isInstance(e)
				|| CT_Bar.class.isInstance(e)
				|| CT_Box.class.isInstance(e)
				|| CT_BorderBox.class.isInstance(e)
				|| CT_D.class.isInstance(e)
				|| CT_EqArr.class.isInstance(e)
				|| CT_F.class.isInstance(e)
				|| CT_Func.class.isInstance(e)
				|| CT_GroupChr.class.isInstance(e)
				|| CT_LimLow.class.isInstance(e)
				|| CT_LimUpp.class.isInstance(e)
				|| CT_M.class.isInstance(e)
				|| CT_Nary.class.isInstance(e)
				|| CT_Phant.class.isInstance(e)
				|| CT_Rad.class.isInstance(e)
				|| CT_SPre.class.isInstance(e)
				|| CT_SSub.class.isInstance(e)
				|| CT_SSubSup.class.isInstance(e)
				|| CT_SSup.class.isInstance(e)
				|| CT_R.class.isInstance(e);
	}
	
	/**
	 * Writes the start tag, then the id, author and (if set) date attributes in that order, all in the
	 * WordprocessingML main namespace. Each member follows in insertion order, then the end tag.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		try {
			CT_RunTrackChange tmp =(CT_RunTrackChange)e;						

			String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			ser.startTag(ns, tagName);
		

			String ns2 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			// id and author are each dereferenced without a check. A null in either of them
			// throws, and attributes already written stay on the open start tag.
			ser.attribute(ns2, "id", tmp.id.toString());	
			
			// Each attribute goes into the same main namespace as the element, so the serializer
			// qualifies all of them with the prefix bound to that namespace.
			String ns3 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			ser.attribute(ns3, "author", tmp.author.toString());	
			
			// date is written through Date.toString. Its text therefore follows that method's
			// fixed pattern and the JVM's default time zone, not an ISO form.
			String ns4 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			if (tmp.date != null) ser.attribute(ns4, "date", tmp.date.toString());	

			// Children are serialized after every attribute, because XmlSerializer rejects
			// attributes once element content has started.
			for (Iterator<OfficeElement> it = tmp.membersIterator(); it.hasNext();) { 
				OfficeElement o = it.next();
				o.serialize(o, ser, o.getTagName());
			}
			

			ser.endTag(ns, tagName);


		}
		catch(Exception ex) { 
			// Reached on any exception, including a failed cast when e is not a CT_RunTrackChange.
			// The error is printed and rethrown, and the end tag is not written.
			System.err.println("CT_RunTrackChange");
			System.err.println(ex); 
			// Wrapping lets the checked IOException from XmlSerializer pass through a serialize
			// signature that declares none. A parent that only prints exceptions, such as
			// CT_RubyContent, stops the propagation at that level.
			throw new RuntimeException(ex);
			
		}
	}
}
