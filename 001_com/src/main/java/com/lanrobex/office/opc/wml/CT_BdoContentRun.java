/*
 * Models a run-level container with an optional val attribute and an ordered list of inline
 * children in the WordprocessingML main namespace. Children are added with addMember and written
 * by serialize, which casts its argument, opens the tag, writes val when set, lets each member
 * serialize itself under its own tag name and closes the tag. acceptsChild describes the allowed
 * child types, including math elements from the officeDocument math package, but addMember never
 * calls it.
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
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_BdoContentRun extends OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nullable
    public String val;

	@Nonnull
  private List<OfficeElement> members = new LinkedList<>();

  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    members.add(member);
  }

	/**
	 * The check covers runs, custom XML and structured document runs, proofing, permission,
	 * bookmark and markup ranges, track changes, math, fields, hyperlinks and CT_Rel.
	 * isAssignableFrom also admits subclasses of each listed type.
	 */
	public boolean acceptsChild(OfficeElement element) {
    Class<?> c = element.getClass();
    return CT_CustomXmlRun.class.isAssignableFrom(c) ||
    CT_SmartTagRun.class.isAssignableFrom(c) ||
    CT_SdtRun.class.isAssignableFrom(c) ||
    CT_DirContentRun.class.isAssignableFrom(c) ||
    CT_BdoContentRun.class.isAssignableFrom(c) ||
    CT_R.class.isAssignableFrom(c) ||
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
    CT_SimpleField.class.isAssignableFrom(c) ||
    CT_Hyperlink.class.isAssignableFrom(c) ||
    CT_Rel.class.isAssignableFrom(c);
	}

  @Override
  public void serialize(OfficeElement e, XmlSerializer s, String tagName) {

    try {
      // The fields are read from e, not this, so e must be a CT_BdoContentRun or the cast throws.
      CT_BdoContentRun o = (CT_BdoContentRun)e;
      s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

        // val is optional; the attribute is written only when it is set.
        if (o.val != null) {
          s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", o.val.toString());
        }
        Iterator<OfficeElement> i = o.getMembers();
        while (i.hasNext()) {
          OfficeElement oo = i.next();
          // Members are written in the order they were added, so callers must add inline content
          // in document order.
          oo.serialize(oo, s, oo.getTagName());
        }

      s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception oe) {
     System.err.println("CT_BdoContentRun");
     System.err.println(oe);
  }
  }
}
