/*
 * Models the document body element in the WordprocessingML main namespace, an attribute-less
 * container of block-level children. Callers add paragraphs, tables, custom XML and content
 * blocks, markup ranges, math, alternate chunks and a section properties element with addMember.
 * serialize then writes them in that order between one start and one end tag. Any failure is
 * printed and rethrown wrapped in a RuntimeException, which reaches the caller even when it starts
 * deep inside a child.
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
public class CT_Body extends OfficeElement {
    private static final long serialVersionUID = -1L;



	@Nonnull
  private List<OfficeElement> members = new LinkedList<>();

  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    members.add(member);
  }

	/**
	 * isAssignableFrom lets subclasses of the listed types pass too. A null element throws at
	 * getClass. This check is separate from addMember and has to be called first by anyone who
	 * wants it.
	 */
	public boolean acceptsChild(OfficeElement element) {
    Class<?> c = element.getClass();
    return CT_CustomXmlBlock.class.isAssignableFrom(c) ||
    CT_SdtBlock.class.isAssignableFrom(c) ||
    CT_P.class.isAssignableFrom(c) ||
    CT_Tbl.class.isAssignableFrom(c) ||
    CT_ProofErr.class.isAssignableFrom(c) ||
    CT_PermStart.class.isAssignableFrom(c) ||
    CT_Perm.class.isAssignableFrom(c) ||
    CT_Bookmark.class.isAssignableFrom(c) ||
    CT_MarkupRange.class.isAssignableFrom(c) ||
    CT_MoveBookmark.class.isAssignableFrom(c) ||
    CT_MarkupRange.class.isAssignableFrom(c) ||
    CT_MoveBookmark.class.isAssignableFrom(c) ||
    CT_MarkupRange.class.isAssignableFrom(c) ||
    CT_MarkupRange.class.isAssignableFrom(c) ||
    CT_MarkupRange.class.isAssignableFrom(c) ||
    CT_TrackChange.class.isAssignableFrom(c) ||
    CT_Markup.class.isAssignableFrom(c) ||
    CT_TrackChange.class.isAssignableFrom(c) ||
    CT_Markup.class.isAssignableFrom(c) ||
    CT_TrackChange.class.isAssignableFrom(c) ||
    CT_Markup.class.isAssignableFrom(c) ||
    CT_TrackChange.class.isAssignableFrom(c) ||
    CT_Markup.class.isAssignableFrom(c) ||
    CT_RunTrackChange.class.isAssignableFrom(c) ||
    CT_RunTrackChange.class.isAssignableFrom(c) ||
    CT_RunTrackChange.class.isAssignableFrom(c) ||
    CT_RunTrackChange.class.isAssignableFrom(c) ||
    CT_OMathPara.class.isAssignableFrom(c) ||
    CT_OMath.class.isAssignableFrom(c) ||
    CT_AltChunk.class.isAssignableFrom(c) ||
    CT_SectPr.class.isAssignableFrom(c);
	}

  @Override
  public void serialize(OfficeElement e, XmlSerializer s, String tagName) {

    try {
      // Fields come from e, not this, so e must be a CT_Body or the cast throws and is reported
      // below.
      CT_Body o = (CT_Body)e;
      s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);


        // The members appear in addMember order, so callers must add the section properties last
        // if they are to follow the content.
        Iterator<OfficeElement> i = o.getMembers();
        while (i.hasNext()) {
          OfficeElement oo = i.next();
          // Each child writes its own subtree, so the body's output is the whole document tree
          // beneath it.
          oo.serialize(oo, s, oo.getTagName());
        }

      s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception oe) {
     System.err.println("CT_Body");
     System.err.println(oe);
     throw new RuntimeException(oe);
  }
  }
}
