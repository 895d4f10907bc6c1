/*
 * Groups CT_CustomFilter conditions under one spreadsheetml element whose single attribute, and,
 * is seeded from the literal "false" in the constructor. serialize writes and, then each condition
 * in insertion order, and reports failures on stderr without rethrowing.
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
public class CT_CustomFilters
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * Written via toString, so TRUE appears as and="true"; setting it to null makes serialize fail
   * at its first attribute.
   */
  @Nullable
  public Boolean and;
  @Nonnull
  private List<OfficeElement> members = new LinkedList();

  public CT_CustomFilters() { this.and = ITypeFormatter.BOOLEAN.parse("false"); }

  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }

  public void addMember(OfficeElement child) {
    this.members.add(child);
  }

  /**
   * Admits CT_CustomFilter and its subclasses; null is refused.
   */
  public boolean canContainChild(OfficeElement child)
  {
    if (CT_CustomFilter.class.isInstance(child)) {
      return true;
    }
    return false;
  }

  @Override
  public void serialize(OfficeElement element, XmlSerializer s, String name)
  {
    try {
      CT_CustomFilters castedContext = (CT_CustomFilters)element;
      s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

      s.attribute("", "and", castedContext.and.toString());

      Iterator<OfficeElement> membersIterator = castedContext.getMembers();
      while (membersIterator.hasNext()) {
        OfficeElement item = membersIterator.next();
        item.serialize(item, s, item.getTagName());
      }

      s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
    }
    catch (Exception e) {
      System.err.println("CT_CustomFilters");
      System.err.println(e);
    }
  }
}
