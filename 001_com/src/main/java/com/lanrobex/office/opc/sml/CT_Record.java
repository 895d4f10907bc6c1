/*
 * Represents one record as an ordered list of value elements and writes it as a spreadsheetML
 * element with no attributes of its own. serialize emits the children exactly in the order
 * addMember received them, so list position is the only ordering the output keeps. Any exception
 * is printed to standard error and not rethrown.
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
public class CT_Record
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * No attribute fields exist, so this list is the element's whole content.
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList();
  
  public CT_Record() {}
  
  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }
  
  public void addMember(OfficeElement member) {
    this.members.add(member);
  }
  
  public boolean acceptsChild(OfficeElement other)
  {
    // Seven value kinds are accepted, from missing through index. Any mix and any count are
    // allowed, including none, which writes an empty element.
    return (CT_Missing.class.isInstance(other)) || 
      (CT_Number.class.isInstance(other)) || 
      (CT_Boolean.class.isInstance(other)) || 
      (CT_Error.class.isInstance(other)) || 
      (CT_String.class.isInstance(other)) || 
      (CT_DateTime.class.isInstance(other)) || 
      (CT_Index.class.isInstance(other));
  }
  
  @Override
  public void serialize(OfficeElement element, XmlSerializer serializer, String containerName)
  {
    try {
      CT_Record e = (CT_Record)element;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
      // With no attributes, the children follow startTag directly.
      for (Iterator<OfficeElement> iter = e.getMembers(); iter.hasNext();) {
        OfficeElement x = iter.next();
        x.serialize(x, serializer, x.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
    } catch (Exception e) {
      System.err.println("CT_Record");
      System.err.println(e);
    }
  }
}
