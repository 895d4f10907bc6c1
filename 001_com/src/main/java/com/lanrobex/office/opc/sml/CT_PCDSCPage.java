/*
 * Models an element with an optional count attribute and a list of children, written as XML
 * through an XmlPull serializer. serialize opens the tag in the spreadsheetml namespace and adds
 * count if it is set. Each child then writes itself under its own tag name in insertion order, and
 * the tag is closed.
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
public class CT_PCDSCPage extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * No default is set, so count stays null until assigned, and serialize omits it while null.
   */
  @Nullable
  public Long count;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> memberIterator()
  {
    return this.members.iterator();
  }

  public void addMember(OfficeElement member)
  {
    this.members.add(member);
  }

  public boolean acceptsChild(OfficeElement member)
  {
    // Only CT_PageItem instances pass; null gives false.
    return CT_PageItem.class.isInstance(member);
  }

  @Override
  public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName)
  {
    try
    {
      // Fields are read from the argument, not from this. Another type raises ClassCastException,
      // which the catch prints and rethrows wrapped.
      CT_PCDSCPage c = (CT_PCDSCPage)officeElement;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // count is not derived from the child list. Three added items with count still null produce
      // no count attribute.
      if (c.count != null) {
        serializer.attribute("", "count", c.count.toString());
      }

      Iterator<OfficeElement> iter = c.memberIterator();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        member.serialize(member, serializer, member.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    }
    catch (Exception e)
    {
      System.err.println("CT_PCDSCPage");
      System.err.println(e);
      throw new RuntimeException(e);
    }
  }
}
