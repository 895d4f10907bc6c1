/*
 * Models one element with two required attributes, id and progId, and an ordered list of child
 * elements, and writes it as XML through an XmlPull serializer. Callers fill the public fields and
 * add children, then call serialize. serialize opens the tag in the spreadsheetml namespace,
 * writes the attributes, asks each child to serialize itself under its own tag name, and closes
 * the tag.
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
public class CT_OleLink extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  @Nonnull
  public String id;
  @Nonnull
  public String progId;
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

  /**
   * Only CT_OleItems instances pass. A null argument returns false, because isInstance(null) is
   * false.
   */
  public boolean acceptsChild(OfficeElement member)
  {
    return CT_OleItems.class.isInstance(member);
  }

  @Override
  public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName)
  {
    try
    {
      // Fields are read from the argument, not from this. Any other type throws
      // ClassCastException, which the catch wraps and rethrows.
      CT_OleLink c = (CT_OleLink)officeElement;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // The id goes in the relationships namespace and progId is unqualified. Both must be
      // non-null; a null one throws inside the open tag, and the failure is passed to the caller.
      serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", c.id.toString());
      serializer.attribute("", "progId", c.progId.toString());

      Iterator<OfficeElement> iter = c.memberIterator();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        member.serialize(member, serializer, member.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    }
    catch (Exception e)
    {
      System.err.println("CT_OleLink");
      System.err.println(e);
      throw new RuntimeException(e);
    }
  }
}
