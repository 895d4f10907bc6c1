/*
 * Models an element with one required attribute, ref, and writes it as XML through an XmlPull
 * serializer. serialize opens the tag in the spreadsheetml namespace, writes ref, serializes any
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
public class CT_OleSize extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  @Nonnull
  public String ref;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> memberIterator()
  {
    return this.members.iterator();
  }

  /**
   * Appends in call order without consulting acceptsChild, which rejects every child here.
   * Anything added is still written by serialize.
   */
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
      CT_OleSize c = (CT_OleSize)officeElement;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // ref has no default, so a null ref throws here. The catch prints the error to stderr and
      // returns without rethrowing.
      serializer.attribute("", "ref", c.ref.toString());

      Iterator<OfficeElement> iter = c.memberIterator();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        member.serialize(member, serializer, member.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    }
    catch (Exception e)
    {
      System.err.println("CT_OleSize");
      System.err.println(e);
    }
  }
}
