/*
 * Holds string elements for metadata under a container whose count starts as the value parsed from
 * "0". acceptsChild admits CT_XStringElement and its subclasses. serialize writes count, then each
 * child in insertion order.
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
public class CT_MetadataStrings extends OfficeElement {

  private static final long serialVersionUID = -1L;

  public Iterator<OfficeElement> memberIterator () {
    return members.iterator();
  }

  public void addMember (OfficeElement member) {
    members.add(member);
  }

  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  /**
   * count is independent of the member list, so adding strings leaves it unchanged.
   */
  @Nullable
  public Long count = ITypeFormatter.LONG.parse("0");

  public boolean acceptsChild(OfficeElement member) {
    Class<?> c = member.getClass();
    if (CT_XStringElement.class.isAssignableFrom(c)) {
      return true;
    }
    return false;
  }

  @Override
  public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
    try {
      CT_MetadataStrings x = (CT_MetadataStrings)o;
      out.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // There is no null check here, so a null count throws from toString.
      out.attribute("", "count", x.count.toString());
      {
      Iterator<OfficeElement> ix = x.memberIterator();
      while (ix.hasNext()){
        OfficeElement v = ix.next();
        v.serialize(v, out, v.getTagName());
      }
      }
      out.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    } catch (Exception e) {
      // The catch prints the class name and exception and returns normally without rethrowing.
      System.err.println("CT_MetadataStrings");
      System.err.println(e);
    }
  }
}
