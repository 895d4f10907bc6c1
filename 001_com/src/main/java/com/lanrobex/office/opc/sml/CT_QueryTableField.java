/*
 * Represents one query-table field: an id, a name, four flags and a column id, plus optional
 * extension-list children. serialize writes every attribute unconditionally in a fixed order, then
 * each child in insertion order. Unlike CT_QueryTable, an exception during writing is printed to
 * standard error and not rethrown, so the caller sees a normal return.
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
public class CT_QueryTableField
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * Required id with no default; serialize writes it with toString.
   */
  @Nonnull
  public Long id;
  @Nullable
  public String name;
  @Nullable
  public Boolean dataBound = ITypeFormatter.BOOLEAN.parse("true");
  @Nullable
  public Boolean rowNumbers = ITypeFormatter.BOOLEAN.parse("false");
  @Nullable
  public Boolean fillFormulas = ITypeFormatter.BOOLEAN.parse("false");
  @Nullable
  public Boolean clipped = ITypeFormatter.BOOLEAN.parse("false");
  /**
   * Starts from the text "0" parsed as a Long and is written even when left at that default.
   */
  @Nullable
  public Long tableColumnId = ITypeFormatter.LONG
    .parse("0");
  @Nonnull
  private List<OfficeElement> members = new LinkedList();
  
  public CT_QueryTableField() {}
  
  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }
  
  public void addMember(OfficeElement member) {
    this.members.add(member);
  }
  
  public boolean acceptsChild(OfficeElement other)
  {
    // Extension lists are the only accepted child type.
    return CT_ExtensionList.class.isInstance(other);
  }
  
  @Override
  public void serialize(OfficeElement element, XmlSerializer serializer, String containerName)
  {
    try {
      CT_QueryTableField e = (CT_QueryTableField)element;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
      // All seven attributes follow startTag directly, in this fixed order and without null
      // checks, so each field must hold a value before writing.
      serializer.attribute("", "id", e.id.toString());
      serializer.attribute("", "name", e.name.toString());
      serializer.attribute("", "dataBound", e.dataBound.toString());
      serializer.attribute("", "rowNumbers", e.rowNumbers.toString());
      serializer.attribute("", "fillFormulas", e.fillFormulas.toString());
      serializer.attribute("", "clipped", e.clipped.toString());
      serializer.attribute("", "tableColumnId", e.tableColumnId.toString());
      for (Iterator<OfficeElement> iter = e.getMembers(); iter.hasNext();) {
        OfficeElement x = iter.next();
        x.serialize(x, serializer, x.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
    } catch (Exception e) {
      System.err.println("CT_QueryTableField");
      System.err.println(e);
    }
  }
}
