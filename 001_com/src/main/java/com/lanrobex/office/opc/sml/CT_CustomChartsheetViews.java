/*
 * A container with no attributes that writes each CT_CustomChartsheetView child, in the order
 * added, inside one spreadsheetml element.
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
public class CT_CustomChartsheetViews
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;

  @Nonnull
  private List<OfficeElement> members = new LinkedList();

  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }

  public void addMember(OfficeElement child) {
    this.members.add(child);
  }

  /**
   * Admits CT_CustomChartsheetView and its subclasses; null is refused because isInstance(null) is
   * false.
   */
  public boolean canContainChild(OfficeElement child)
  {
    if (CT_CustomChartsheetView.class.isInstance(child)) {
      return true;
    }
    return false;
  }

  @Override
  public void serialize(OfficeElement element, XmlSerializer s, String name)
  {
    try {
      CT_CustomChartsheetViews castedContext = (CT_CustomChartsheetViews)element;
      s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

      Iterator<OfficeElement> membersIterator = castedContext.getMembers();
      while (membersIterator.hasNext()) {
        OfficeElement item = membersIterator.next();
        item.serialize(item, s, item.getTagName());
      }

      s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
    }
    catch (Exception e) {
      System.err.println("CT_CustomChartsheetViews");
      System.err.println(e);
    }
  }
}
