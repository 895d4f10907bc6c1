/*
 * Carries the refresh settings of a query table: sort/filter and header flags, a minimum version,
 * a next-id counter and the unbound column counts. It also holds child elements for fields,
 * deleted fields, sort state and extensions. CT_QueryTable accepts it as a child, and its
 * serialize writes seven attributes and then its children inside that enclosing element.
 * Exceptions while writing are printed to standard error and not rethrown.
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
public class CT_QueryTableRefresh
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * Each attribute field below starts from a text default parsed through ITypeFormatter, and
   * serialize writes all seven without a null check.
   */
  @Nullable
  public Boolean preserveSortFilterLayout = ITypeFormatter.BOOLEAN.parse("true");
  @Nullable
  public Boolean fieldIdWrapped = ITypeFormatter.BOOLEAN.parse("false");
  @Nullable
  public Boolean headersInLastRefresh = ITypeFormatter.BOOLEAN.parse("true");
  /**
   * A Short parsed from the text "0".
   */
  @Nullable
  public Short minimumVersion = ITypeFormatter.SHORT
    .parse("0");
  /**
   * Starts from the text "1" parsed as a Long; nothing in this class advances it when field
   * children are added.
   */
  @Nullable
  public Long nextId = ITypeFormatter.LONG
    .parse("1");
  /**
   * Both unbound column counts start from "0" and are written even when left at that value.
   */
  @Nullable
  public Long unboundColumnsLeft = ITypeFormatter.LONG
    .parse("0");
  
  @Nullable
  public Long unboundColumnsRight = ITypeFormatter.LONG
    .parse("0");
  
  @Nonnull
  private List<OfficeElement> members = new LinkedList();
  
  public CT_QueryTableRefresh() {}
  
  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }
  
  public void addMember(OfficeElement member) {
    this.members.add(member);
  }
  
  public boolean acceptsChild(OfficeElement other)
  {
    // Four child kinds are allowed. Neither their order nor how many of each is enforced here, and
    // serialize writes them in insertion order, so the caller must add them in the order the
    // output needs.
    return (CT_QueryTableFields.class.isInstance(other)) || 
      (CT_QueryTableDeletedFields.class.isInstance(other)) || 
      (CT_SortState.class.isInstance(other)) || 
      (CT_ExtensionList.class.isInstance(other));
  }
  
  @Override
  public void serialize(OfficeElement element, XmlSerializer serializer, String containerName)
  {
    try {
      CT_QueryTableRefresh e = (CT_QueryTableRefresh)element;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
      serializer.attribute("", "preserveSortFilterLayout", e.preserveSortFilterLayout.toString());
      serializer.attribute("", "fieldIdWrapped", e.fieldIdWrapped.toString());
      serializer.attribute("", "headersInLastRefresh", e.headersInLastRefresh.toString());
      serializer.attribute("", "minimumVersion", e.minimumVersion.toString());
      serializer.attribute("", "nextId", e.nextId.toString());
      serializer.attribute("", "unboundColumnsLeft", e.unboundColumnsLeft.toString());
      serializer.attribute("", "unboundColumnsRight", e.unboundColumnsRight.toString());
      // Each child writes itself under its own tag name, so a nested CT_QueryTableFields emits its
      // count and its field children inside this element.
      for (Iterator<OfficeElement> iter = e.getMembers(); iter.hasNext();) {
        OfficeElement x = iter.next();
        x.serialize(x, serializer, x.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
    } catch (Exception e) {
      System.err.println("CT_QueryTableRefresh");
      System.err.println(e);
    }
  }
}
