/*
 * Models an element with one required attribute, fld, four optional ones, and a list of extension
 * children, written as XML through an XmlPull serializer. Callers set fields and add children,
 * then call serialize. serialize opens the tag in the spreadsheetml namespace and writes fld,
 * followed by whichever of item, hier, name and cap are non-null. Each child then writes itself
 * under its own tag name, and the tag is closed.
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
public class CT_PageField extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * fld is an Integer while item is a Long. Both are written with toString, so fld=3 and item=10
   * become fld="3" item="10".
   */
  @Nonnull
  public Integer fld;
  @Nullable
  public Long item;
  @Nullable
  public Integer hier;
  @Nullable
  public String name;
  @Nullable
  public String cap;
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
    // Only CT_ExtensionList instances pass; null gives false.
    return CT_ExtensionList.class.isInstance(member);
  }

  @Override
  public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName)
  {
    try
    {
      // Fields are read from the argument, not from this. A different type throws
      // ClassCastException inside the try.
      CT_PageField c = (CT_PageField)officeElement;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // fld is written every time, so it must be non-null; item, hier, name and cap are written only when set.
      // A null fld throws, and the catch prints it to stderr and rethrows it.
      serializer.attribute("", "fld", c.fld.toString());
      if (c.item != null)
        serializer.attribute("", "item", c.item.toString());
      if (c.hier != null)
        serializer.attribute("", "hier", c.hier.toString());
      if (c.name != null)
        serializer.attribute("", "name", c.name.toString());
      if (c.cap != null)
        serializer.attribute("", "cap", c.cap.toString());

      Iterator<OfficeElement> iter = c.memberIterator();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        member.serialize(member, serializer, member.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    }
    catch (Exception e)
    {
      System.err.println("CT_PageField");
      System.err.println(e);
      throw new RuntimeException(e);
    }
  }
}
