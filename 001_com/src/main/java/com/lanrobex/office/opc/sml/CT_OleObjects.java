/*
 * A container element with no attributes that writes itself and its children as XML through an
 * XmlPull serializer. Children are kept in insertion order, and serialize wraps each child's own
 * output between a start and an end tag in the spreadsheetml namespace.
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
public class CT_OleObjects extends OfficeElement
{
  private static final long serialVersionUID = -1L;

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
    // Only CT_OleObject instances pass; null gives false.
    return CT_OleObject.class.isInstance(member);
  }

  @Override
  public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName)
  {
    try
    {
      CT_OleObjects c = (CT_OleObjects)officeElement;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

      Iterator<OfficeElement> iter = c.memberIterator();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        member.serialize(member, serializer, member.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    }
    catch (Exception e)
    {
      // A failure, including one rethrown by a child CT_OleObject, is printed to stderr and not
      // rethrown. serialize then returns normally, so the caller cannot tell that it failed.
      System.err.println("CT_OleObjects");
      System.err.println(e);
    }
  }
}
