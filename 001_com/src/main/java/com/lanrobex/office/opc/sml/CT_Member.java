/*
 * Represents one named member element with a name attribute and an ordered list of children,
 * serialized as a SpreadsheetML tag.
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
public class CT_Member extends OfficeElement {

  private static final long serialVersionUID = -1L;

  public Iterator<OfficeElement> memberIterator () {
    return members.iterator();
  }

  /**
   * Stores members in insertion order in a LinkedList without checking acceptsChild.
   */
  public void addMember (OfficeElement member) {
    members.add(member);
  }

  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  @Nonnull
  public String name;

  public boolean acceptsChild(OfficeElement member) {
    // Leaf element: no child types are accepted.
    member.getClass();
    return false;
  }

  @Override
  public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
    try {
      CT_Member x = (CT_Member)o;
      out.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // name must be non-null before serialize. Otherwise toString throws, and the catch prints
      // the class name and exception, then returns without rethrowing.
      out.attribute("", "name", x.name.toString());
      {
      Iterator<OfficeElement> ix = x.memberIterator();
      while (ix.hasNext()){
        OfficeElement v = ix.next();
        // Children are written inside this element, each under its own tag name.
        v.serialize(v, out, v.getTagName());
      }
      }
      out.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    } catch (Exception e) {
      System.err.println("CT_Member");
      System.err.println(e);
    }
  }
}
