/*
 * Groups query-table field elements under one spreadsheetML element that carries a count
 * attribute. Children go in through addMember and come out through serialize in insertion order.
 * Writing errors are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_QueryTableFields
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * Starts from the text "0" parsed by ITypeFormatter, and addMember never updates it. If two
   * fields are added and count is left alone, the output still carries the parsed default.
   */
  @Nullable
  public Long count = ITypeFormatter.LONG.parse("0");
  @Nonnull
  private List<OfficeElement> members = new LinkedList();
  
  public CT_QueryTableFields() {}
  
  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }
  
  public void addMember(OfficeElement member) {
    this.members.add(member);
  }
  
  public boolean acceptsChild(OfficeElement other)
  {
    // Only CT_QueryTableField instances qualify.
    return CT_QueryTableField.class.isInstance(other);
  }
  
  @Override
  public void serialize(OfficeElement element, XmlSerializer serializer, String containerName)
  {
    try {
      CT_QueryTableFields e = (CT_QueryTableFields)element;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
      serializer.attribute("", "count", e.count.toString());
      // Fields are written in the order they were added, after the single count attribute.
      for (Iterator<OfficeElement> iter = e.getMembers(); iter.hasNext();) {
        OfficeElement x = iter.next();
        x.serialize(x, serializer, x.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
    } catch (Exception e) {
      System.err.println("CT_QueryTableFields");
      System.err.println(e);
    }
  }
}
