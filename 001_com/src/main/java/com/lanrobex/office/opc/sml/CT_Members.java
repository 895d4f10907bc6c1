/*
 * Collects member elements under a container with optional count and level attributes. It
 * serializes the container, whichever attributes are set, and each stored child in insertion order
 * to an XmlSerializer.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Members extends OfficeElement {

  private static final long serialVersionUID = -1L;

  /**
   * Returns a live iterator over the backing list, so calling remove on it changes what serialize
   * later writes.
   */
  public Iterator<OfficeElement> memberIterator () {
    return members.iterator();
  }

  public void addMember (OfficeElement member) {
    members.add(member);
  }

  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  @Nullable
  public Long count;

  @Nullable
  public Long level;

  /**
   * Only CT_Member and its subclasses pass. This check is separate from addMember, which stores
   * anything.
   */
  public boolean acceptsChild(OfficeElement member) {
    Class<?> c = member.getClass();
    if (CT_Member.class.isAssignableFrom(c)) {
      return true;
    }
    return false;
  }

  @Override
  public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
    try {
      CT_Members x = (CT_Members)o;
      out.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // count and level are written as stored. Nothing ties count to the members list, so four
      // added members with count 2 emit count="2". A null attribute is omitted.
      if (x.count != null) {
        out.attribute("", "count", x.count.toString());
      }
      if (x.level != null) {
        out.attribute("", "level", x.level.toString());
      }
      {
      Iterator<OfficeElement> ix = x.memberIterator();
      while (ix.hasNext()){
        OfficeElement v = ix.next();
        // Each child's tag comes from its own getTagName, while the tagName passed in names only
        // this container.
        v.serialize(v, out, v.getTagName());
      }
      }
      out.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    } catch (Exception e) {
      // Any exception is printed and then rethrown wrapped in RuntimeException, including a
      // ClassCastException when o is not a CT_Members.
      System.err.println("CT_Members");
      System.err.println(e);
      throw new RuntimeException(e);
    }
  }
}
