/*
 * Holds a list of member property elements with an optional count and writes them as one
 * SpreadsheetML container. acceptsChild admits CT_MemberProperty and its subclasses, while
 * addMember appends without any check.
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
public class CT_MemberProperties extends OfficeElement {

  private static final long serialVersionUID = -1L;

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

  /**
   * isAssignableFrom lets subclasses of CT_MemberProperty pass, and a null member throws from
   * getClass.
   */
  public boolean acceptsChild(OfficeElement member) {
    Class<?> c = member.getClass();
    if (CT_MemberProperty.class.isAssignableFrom(c)) {
      return true;
    }
    return false;
  }

  @Override
  public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
    try {
      CT_MemberProperties x = (CT_MemberProperties)o;
      out.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // count is optional and is emitted as stored only when it is set.
      if (x.count != null) {
        out.attribute("", "count", x.count.toString());
      }
      {
      Iterator<OfficeElement> ix = x.memberIterator();
      while (ix.hasNext()){
        OfficeElement v = ix.next();
        // An exception escaping a child's serialize ends the loop and reaches the catch below.
        v.serialize(v, out, v.getTagName());
      }
      }
      out.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    } catch (Exception e) {
      // After printing, the failure is rethrown wrapped in RuntimeException, so the caller sees
      // it. Anything already written to out stays there.
      System.err.println("CT_MemberProperties");
      System.err.println(e);
      throw new RuntimeException(e);
    }
  }
}
