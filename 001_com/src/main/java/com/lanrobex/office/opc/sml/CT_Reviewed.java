/*
 * Holds a single rId value and writes it as a spreadsheetML element that accepts no children.
 * Failures while writing are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Reviewed
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * A Long with no default; serialize writes it with toString and no null check, so it must be set
   * first.
   */
  @Nonnull
  public Long rId;
  @Nonnull
  private List<OfficeElement> members = new LinkedList();
  
  public CT_Reviewed() {}
  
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
    // other.getClass() above throws NullPointerException for null, so only non-null arguments
    // reach this false.
    return false;
  }
  
  @Override
  public void serialize(OfficeElement element, XmlSerializer serializer, String containerName)
  {
    try {
      CT_Reviewed e = (CT_Reviewed)element;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
      // The single attribute is written before the member loop, and that loop writes anything that
      // was added even though acceptsChild rejects every type.
      serializer.attribute("", "rId", e.rId.toString());
      for (Iterator<OfficeElement> iter = e.getMembers(); iter.hasNext();) {
        OfficeElement x = iter.next();
        x.serialize(x, serializer, x.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
    } catch (Exception e) {
      System.err.println("CT_Reviewed");
      System.err.println(e);
    }
  }
}
