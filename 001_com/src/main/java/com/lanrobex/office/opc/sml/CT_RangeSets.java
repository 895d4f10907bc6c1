/*
 * Wraps range-set children in one spreadsheetML element that carries a count attribute. Children
 * are written in insertion order after count. Any exception is printed to standard error and not
 * rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RangeSets
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * Has no default and is written without a null check, so it must be set before serialize;
   * addMember does not update it.
   */
  @Nullable
  public Long count;
  @Nonnull
  private List<OfficeElement> members = new LinkedList();
  
  public CT_RangeSets() {}
  
  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }
  
  public void addMember(OfficeElement member) {
    this.members.add(member);
  }
  
  public boolean acceptsChild(OfficeElement other)
  {
    // Only CT_RangeSet instances qualify.
    return CT_RangeSet.class.isInstance(other);
  }
  
  @Override
  public void serialize(OfficeElement element, XmlSerializer serializer, String containerName)
  {
    try {
      CT_RangeSets e = (CT_RangeSets)element;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
      // count is the sole attribute, and the children follow it in the order addMember received
      // them.
      serializer.attribute("", "count", e.count.toString());
      for (Iterator<OfficeElement> iter = e.getMembers(); iter.hasNext();) {
        OfficeElement x = iter.next();
        x.serialize(x, serializer, x.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
    } catch (Exception e) {
      System.err.println("CT_RangeSets");
      System.err.println(e);
    }
  }
}
