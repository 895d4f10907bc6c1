/*
 * Represents one metadata record element with two numeric attributes, t and v, and an ordered
 * child list. serialize writes both attributes before any children.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MetadataRecord extends OfficeElement {

  private static final long serialVersionUID = -1L;

  public Iterator<OfficeElement> memberIterator () {
    return members.iterator();
  }

  /**
   * Appends in call order, which becomes the output order of the children.
   */
  public void addMember (OfficeElement member) {
    members.add(member);
  }

  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  @Nonnull
  public Long t;

  @Nonnull
  public Long v;

  /**
   * Returns false for every member, yet addMember stores children regardless, and serialize writes
   * whatever is stored.
   */
  public boolean acceptsChild(OfficeElement member) {
    // Leaf element: no child types are accepted.
    member.getClass();
    return false;
  }

  @Override
  public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
    try {
      // An argument that is not a CT_MetadataRecord fails this cast, and the catch wraps the
      // ClassCastException in RuntimeException.
      CT_MetadataRecord x = (CT_MetadataRecord)o;
      out.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // Both must be non-null. A null one throws from toString, and the exception is printed to
      // standard error and rethrown.
      out.attribute("", "t", x.t.toString());
      out.attribute("", "v", x.v.toString());
      {
      Iterator<OfficeElement> ix = x.memberIterator();
      while (ix.hasNext()){
        OfficeElement v = ix.next();
        // The loop variable v is the child element, while x.v above is the field.
        v.serialize(v, out, v.getTagName());
      }
      }
      out.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    } catch (Exception e) {
      System.err.println("CT_MetadataRecord");
      System.err.println(e);
      throw new RuntimeException(e);
    }
  }
}
