/*
 * Represents one index entry with a numeric x and a boolean s that starts as the value parsed from
 * "false". Both are written as SpreadsheetML attributes before any stored children.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MetadataStringIndex extends OfficeElement {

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
  public Long x;

  /**
   * The default is assigned at construction. Setting s to null makes serialize fail, since s is
   * written without a check.
   */
  @Nullable
  public Boolean s = ITypeFormatter.BOOLEAN.parse("false");

  /**
   * Returns false for any member, and a null member throws NullPointerException from getClass.
   */
  public boolean acceptsChild(OfficeElement member) {
    // Leaf element: no child types are accepted.
    member.getClass();
    return false;
  }

  @Override
  public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
    try {
      // The local x is the cast element, so x.x below reads the field named x.
      CT_MetadataStringIndex x = (CT_MetadataStringIndex)o;
      out.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      out.attribute("", "x", x.x.toString());
      out.attribute("", "s", x.s.toString());
      {
      Iterator<OfficeElement> ix = x.memberIterator();
      while (ix.hasNext()){
        OfficeElement v = ix.next();
        v.serialize(v, out, v.getTagName());
      }
      }
      out.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    } catch (Exception e) {
      // Failures, including a null x or s, are printed here and then rethrown wrapped in
      // RuntimeException.
      System.err.println("CT_MetadataStringIndex");
      System.err.println(e);
      throw new RuntimeException(e);
    }
  }
}
