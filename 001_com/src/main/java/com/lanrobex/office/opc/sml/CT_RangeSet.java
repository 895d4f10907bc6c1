/*
 * Describes one range set as four index attributes, a reference, a name, a sheet and a
 * relationship id, and writes it as a spreadsheetML element that accepts no children. Every field
 * is nullable with no default, yet serialize writes all eight with toString, so each must be set
 * before writing. Any exception is printed to standard error and not rethrown.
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
public class CT_RangeSet
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  @Nullable
  public Long i1;
  @Nullable
  public Long i2;
  @Nullable
  public Long i3;
  @Nullable
  public Long i4;
  @Nullable
  public String ref;
  @Nullable
  public String name;
  @Nullable
  public String sheet;
  /**
   * The only attribute written in the office relationships namespace; the others use an empty
   * namespace.
   */
  @Nullable
  public String id;
  @Nonnull
  private List<OfficeElement> members = new LinkedList();
  
  public CT_RangeSet() {}
  
  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }
  
  public void addMember(OfficeElement member) {
    this.members.add(member);
  }
  
  public boolean acceptsChild(OfficeElement other)
  {
    // No child element types are accepted.
    other.getClass();
    // other.getClass() above throws NullPointerException on null, so a null argument never reaches
    // this false.
    return false;
  }
  
  @Override
  public void serialize(OfficeElement element, XmlSerializer serializer, String containerName)
  {
    try {
      CT_RangeSet e = (CT_RangeSet)element;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
      // The attributes are written in this fixed order, i1 through i4 first, with no null checks.
      serializer.attribute("", "i1", e.i1.toString());
      serializer.attribute("", "i2", e.i2.toString());
      serializer.attribute("", "i3", e.i3.toString());
      serializer.attribute("", "i4", e.i4.toString());
      serializer.attribute("", "ref", e.ref.toString());
      serializer.attribute("", "name", e.name.toString());
      serializer.attribute("", "sheet", e.sheet.toString());
      // The relationships namespace URI is passed directly, so the prefix that appears in the
      // output depends on the XmlSerializer in use.
      serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", e.id.toString());
      for (Iterator<OfficeElement> iter = e.getMembers(); iter.hasNext();) {
        OfficeElement x = iter.next();
        x.serialize(x, serializer, x.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
    } catch (Exception e) {
      System.err.println("CT_RangeSet");
      System.err.println(e);
    }
  }
}
