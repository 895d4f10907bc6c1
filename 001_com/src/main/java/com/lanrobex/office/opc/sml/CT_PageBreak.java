/*
 * Models an element with two count attributes and a list of CT_Break children, written as XML
 * through an XmlPull serializer. The constructor seeds both counts, and serialize writes them
 * unconditionally. Each child then writes itself in insertion order between start and end tags in
 * the spreadsheetml namespace.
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
public class CT_PageBreak extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  @Nullable
  public Long count;
  @Nullable
  public Long manualBreakCount;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public CT_PageBreak()
  {
    // Both counts start from parsing "0". addMember does not change them, so adding two breaks
    // still writes the parsed defaults unless the fields are set.
    this.count = ITypeFormatter.LONG.parse("0");
    this.manualBreakCount = ITypeFormatter.LONG.parse("0");
  }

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
    return CT_Break.class.isInstance(member);
  }

  @Override
  public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName)
  {
    try
    {
      CT_PageBreak c = (CT_PageBreak)officeElement;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      serializer.attribute("", "count", c.count.toString());
      serializer.attribute("", "manualBreakCount", c.manualBreakCount.toString());

      Iterator<OfficeElement> iter = c.memberIterator();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        member.serialize(member, serializer, member.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    }
    catch (Exception e)
    {
      // A failure, such as a count set back to null, is printed to stderr and not rethrown.
      System.err.println("CT_PageBreak");
      System.err.println(e);
    }
  }
}
