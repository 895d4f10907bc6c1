/*
 * Models one measure group with name and caption text and an ordered child list. It writes the
 * group to an XmlSerializer as a SpreadsheetML element whose attributes come before any children.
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
public class CT_MeasureGroup extends OfficeElement {

  private static final long serialVersionUID = -1L;

  public Iterator<OfficeElement> memberIterator () {
    return members.iterator();
  }

  public void addMember (OfficeElement member) {
    members.add(member);
  }

  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  @Nonnull
  public String name;

  @Nonnull
  public String caption;

  /**
   * Returns false for every member, but addMember does not consult it, so children can still be
   * added and will be serialized.
   */
  public boolean acceptsChild(OfficeElement member) {
    // Leaf element: no child types are accepted.
    member.getClass();
    return false;
  }

  @Override
  public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
    try {
      CT_MeasureGroup x = (CT_MeasureGroup)o;
      out.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // name and caption must be set. A null field throws from toString, and the catch prints the
      // error and returns without rethrowing, leaving the output partly written.
      out.attribute("", "name", x.name.toString());
      out.attribute("", "caption", x.caption.toString());
      {
      Iterator<OfficeElement> ix = x.memberIterator();
      while (ix.hasNext()){
        OfficeElement v = ix.next();
        v.serialize(v, out, v.getTagName());
      }
      }
      out.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    } catch (Exception e) {
      System.err.println("CT_MeasureGroup");
      System.err.println(e);
    }
  }
}
