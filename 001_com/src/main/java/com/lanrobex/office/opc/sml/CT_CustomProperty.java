/*
 * Holds a name and an id and writes them as attributes of one spreadsheetml element, name first
 * and id second, followed by any members. Both fields start null and must be set before serialize
 * runs, and canContainChild refuses all children.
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
public class CT_CustomProperty
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;

  @Nonnull
  private List<OfficeElement> members = new LinkedList();

  /**
   * Distinct from the name parameter of serialize, which is the tag name; the attribute value
   * always comes from castedContext.name.
   */
  @Nonnull
  public String name;

  /**
   * Written with the relationships namespace URI instead of the empty namespace used for name.
   */
  @Nonnull
  public String id;

  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }

  public void addMember(OfficeElement child) {
    this.members.add(child);
  }

  public boolean canContainChild(OfficeElement child)
  {
    // fails on a null child, like the element types that accept children
    child.getClass();
    return false;
  }

  /**
   * A null name or id throws NullPointerException, which is printed and rethrown as a
   * RuntimeException; the tag already started is then left without its endTag.
   */
  @Override
  public void serialize(OfficeElement element, XmlSerializer s, String name)
  {
    try {
      CT_CustomProperty castedContext = (CT_CustomProperty)element;
      s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

      s.attribute("", "name", castedContext.name.toString());

      s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", castedContext.id.toString());

      Iterator<OfficeElement> membersIterator = castedContext.getMembers();
      while (membersIterator.hasNext()) {
        OfficeElement item = membersIterator.next();
        item.serialize(item, s, item.getTagName());
      }

      s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
    }
    catch (Exception e) {
      System.err.println("CT_CustomProperty");
      System.err.println(e);
      throw new RuntimeException(e);
    }
  }
}
