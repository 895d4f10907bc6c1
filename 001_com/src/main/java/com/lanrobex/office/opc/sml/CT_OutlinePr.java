/*
 * Holds four Boolean attributes with constructor defaults and writes them as one XML element
 * through an XmlPull serializer. The constructor seeds every field, so serialize can emit all four
 * unconditionally. It opens the tag in the spreadsheetml namespace, writes the attributes in
 * declaration order, lets any stored children write themselves, and closes the tag.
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
public class CT_OutlinePr extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  @Nullable
  public Boolean applyStyles;
  @Nullable
  public Boolean summaryBelow;
  @Nullable
  public Boolean summaryRight;
  @Nullable
  public Boolean showOutlineSymbols;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public CT_OutlinePr()
  {
    // Defaults are parsed from text: applyStyles from "false", and the other three from "true".
    this.applyStyles = ITypeFormatter.BOOLEAN.parse("false");
    this.summaryBelow = ITypeFormatter.BOOLEAN.parse("true");
    this.summaryRight = ITypeFormatter.BOOLEAN.parse("true");
    this.showOutlineSymbols = ITypeFormatter.BOOLEAN.parse("true");
  }

  public Iterator<OfficeElement> memberIterator()
  {
    return this.members.iterator();
  }

  public void addMember(OfficeElement member)
  {
    this.members.add(member);
  }

  public boolean acceptsChild(OfficeElement member)
  {
    // rejects null; this element takes no children
    member.getClass();
    return false;
  }

  @Override
  public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName)
  {
    try
    {
      CT_OutlinePr c = (CT_OutlinePr)officeElement;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // Each value is written with Boolean.toString, so the attribute text is "true" or "false",
      // not "1" or "0". Setting a field back to null makes its attribute call throw.
      serializer.attribute("", "applyStyles", c.applyStyles.toString());
      serializer.attribute("", "summaryBelow", c.summaryBelow.toString());
      serializer.attribute("", "summaryRight", c.summaryRight.toString());
      serializer.attribute("", "showOutlineSymbols", c.showOutlineSymbols.toString());

      Iterator<OfficeElement> iter = c.memberIterator();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        member.serialize(member, serializer, member.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    }
    catch (Exception e)
    {
      // Errors are only printed to stderr; serialize then returns normally, with nothing rethrown.
      System.err.println("CT_OutlinePr");
      System.err.println(e);
    }
  }
}
