/*
 * Models a container element with an optional count attribute and a list of CT_PageField children,
 * written as XML through an XmlPull serializer. serialize opens the tag in the spreadsheetml
 * namespace and adds count when it is set. Each child then serializes itself in insertion order,
 * and the tag is closed.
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
public class CT_PageFields extends OfficeElement
{
  private static final long serialVersionUID = -1L;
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
    // Only CT_PageField instances pass; null gives false.
    return CT_PageField.class.isInstance(member);
  }

  @Override
  public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName)
  {
    try
    {
      CT_PageFields c = (CT_PageFields)officeElement;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // count has no default and is not recomputed; it is omitted when unset. Set it before
      // serialize, e.g. to 2 after adding two fields.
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
      // Failures are printed to stderr and not rethrown. This includes the RuntimeException a
      // child CT_PageField rethrows, so that error stops here.
      System.err.println("CT_PageFields");
      System.err.println(e);
    }
  }
}
