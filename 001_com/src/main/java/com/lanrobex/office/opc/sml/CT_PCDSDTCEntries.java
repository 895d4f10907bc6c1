/*
 * Models an element with a count attribute and a mixed list of children, written as XML through an
 * XmlPull serializer. serialize opens the tag in the spreadsheetml namespace, writes count, lets
 * each child serialize itself in insertion order, and closes the tag.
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
public class CT_PCDSDTCEntries extends OfficeElement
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
    // Any of four child types passes: CT_Missing, CT_Number, CT_Error or CT_String. Anything else,
    // or null, gives false.
    return CT_Missing.class.isInstance(member) || CT_Number.class.isInstance(member) || CT_Error.class.isInstance(member) || CT_String.class.isInstance(member);
  }

  @Override
  public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName)
  {
    try
    {
      CT_PCDSDTCEntries c = (CT_PCDSDTCEntries)officeElement;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // count is written unconditionally even though it has no default, so a null count throws
      // here. The catch prints the error and returns without rethrowing.
      serializer.attribute("", "count", c.count.toString());

      Iterator<OfficeElement> iter = c.memberIterator();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        member.serialize(member, serializer, member.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    }
    catch (Exception e)
    {
      System.err.println("CT_PCDSDTCEntries");
      System.err.println(e);
    }
  }
}
