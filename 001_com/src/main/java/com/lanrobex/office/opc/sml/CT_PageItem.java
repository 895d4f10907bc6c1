/*
 * Models an element with one required attribute, name, and writes it as XML through an XmlPull
 * serializer. serialize opens the tag in the spreadsheetml namespace, writes name, serializes any
 * stored children in insertion order, and closes the tag.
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
public class CT_PageItem extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * name has no default and must be set before serialize, because a null name throws at the
   * attribute call.
   */
  @Nonnull
  public String name;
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
    // rejects null; this element takes no children
    member.getClass();
    return false;
  }

  @Override
  public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName)
  {
    try
    {
      CT_PageItem c = (CT_PageItem)officeElement;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      serializer.attribute("", "name", c.name.toString());

      Iterator<OfficeElement> iter = c.memberIterator();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        member.serialize(member, serializer, member.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    }
    catch (Exception e)
    {
      // The error, for example from a null name, is printed to stderr and not rethrown, so a
      // containing CT_PCDSCPage does not see it.
      System.err.println("CT_PageItem");
      System.err.println(e);
    }
  }
}
