/*
 * Groups CT_CustomProperty entries inside one spreadsheetml element with no attributes, writing
 * them in the order addMember received them. canContainChild names the single accepted child type,
 * but addMember does not enforce it.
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
public class CT_CustomProperties
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;

  @Nonnull
  private List<OfficeElement> members = new LinkedList();

  /**
   * Live iterator over the list; adding members while it is in use makes its next call throw
   * ConcurrentModificationException.
   */
  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }

  public void addMember(OfficeElement child) {
    this.members.add(child);
  }

  /**
   * True for CT_CustomProperty and its subclasses, false for null and any other type.
   */
  public boolean canContainChild(OfficeElement child)
  {
    if (CT_CustomProperty.class.isInstance(child)) {
      return true;
    }
    return false;
  }

  @Override
  public void serialize(OfficeElement element, XmlSerializer s, String name)
  {
    try {
      CT_CustomProperties castedContext = (CT_CustomProperties)element;
      s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

      // Each child serializes itself under its own tag name. CT_CustomProperty.serialize rethrows
      // its exceptions, so a failing property ends this loop and the catch below reports it.
      Iterator<OfficeElement> membersIterator = castedContext.getMembers();
      while (membersIterator.hasNext()) {
        OfficeElement item = membersIterator.next();
        item.serialize(item, s, item.getTagName());
      }

      s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
    }
    catch (Exception e) {
      System.err.println("CT_CustomProperties");
      System.err.println(e);
    }
  }
}
