/*
 * Holds a list of deleted-field child elements with an optional count attribute, and writes them
 * out as a single spreadsheetML element. Children are added with addMember, checked only through a
 * separate acceptsChild call, and written in insertion order under their own tag names. Any
 * failure while writing is printed to standard error and rethrown wrapped in RuntimeException.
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
public class CT_QueryTableDeletedFields
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * Has no default, and nothing in this class keeps it in step with the number of members, so the
   * caller sets it.
   */
  @Nullable
  public Long count;
  @Nonnull
  private List<OfficeElement> members = new LinkedList();
  
  public CT_QueryTableDeletedFields() {}
  
  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }
  
  public void addMember(OfficeElement member) {
    this.members.add(member);
  }
  
  public boolean acceptsChild(OfficeElement other)
  {
    // Accepts CT_DeletedField instances, including subclasses.
    return CT_DeletedField.class.isInstance(other);
  }
  
  /**
   * count is written only when non-null.
   */
  @Override
  public void serialize(OfficeElement element, XmlSerializer serializer, String containerName)
  {
    try {
      CT_QueryTableDeletedFields e = (CT_QueryTableDeletedFields)element;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
      if (e.count != null) {
        serializer.attribute("", "count", e.count.toString());
      }
      // Children follow the optional count attribute, so an element with no members and a null
      // count is written as an empty tag.
      for (Iterator<OfficeElement> iter = e.getMembers(); iter.hasNext();) {
        OfficeElement x = iter.next();
        x.serialize(x, serializer, x.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
    } catch (Exception e) {
      System.err.println("CT_QueryTableDeletedFields");
      System.err.println(e);
      throw new RuntimeException(e);
    }
  }
}
