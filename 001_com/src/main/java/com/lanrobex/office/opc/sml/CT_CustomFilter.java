/*
 * Holds one filter condition as an operator and an optional value and writes them as attributes of
 * a single spreadsheetml element. The constructor seeds operator from the literal "equal" through
 * the string formatter, while val starts null. canContainChild refuses every child, though
 * addMember and serialize still handle any members added directly.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CustomFilter
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * Kept as text; a null value drops the attribute rather than writing an empty one.
   */
  @Nullable
  public String val;
  @Nullable
  public String operator;
  @Nonnull
  private List<OfficeElement> members = new LinkedList();

  public CT_CustomFilter() { this.operator = ITypeFormatter.STRING.parse("equal"); }

  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }

  public void addMember(OfficeElement child) {
    this.members.add(child);
  }

  /**
   * Returns false for every non-null child.
   */
  public boolean canContainChild(OfficeElement child)
  {
    // fails on a null child, like the element types that accept children
    child.getClass();
    return false;
  }

  /**
   * A null operator throws NullPointerException at its toString, which the catch wraps and
   * rethrows; a CT_CustomFilters parent then prints it again and swallows it.
   */
  @Override
  public void serialize(OfficeElement element, XmlSerializer s, String name)
  {
    try {
      CT_CustomFilter castedContext = (CT_CustomFilter)element;
      s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

      // operator is written before val, and a null val is left out. Any other exception is
      // printed and rethrown.
      s.attribute("", "operator", castedContext.operator.toString());

      if (castedContext.val != null) {
        s.attribute("", "val", castedContext.val.toString());
      }

      Iterator<OfficeElement> membersIterator = castedContext.getMembers();
      while (membersIterator.hasNext()) {
        OfficeElement item = membersIterator.next();
        item.serialize(item, s, item.getTagName());
      }

      s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
    }
    catch (Exception e) {
      System.err.println("CT_CustomFilter");
      System.err.println(e);
      throw new RuntimeException(e);
    }
  }
}
