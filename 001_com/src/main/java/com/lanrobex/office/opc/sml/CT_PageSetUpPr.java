/*
 * Holds two Boolean attributes with constructor defaults and writes them as one XML element
 * through an XmlPull serializer. Here booleans are written as "1" or "0" rather than through
 * toString as in CT_OutlinePr. serialize opens the tag in the spreadsheetml namespace, writes the
 * attributes, lets stored children write themselves in insertion order, and closes the tag.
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
public class CT_PageSetUpPr extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  @Nullable
  public Boolean autoPageBreaks;
  @Nullable
  public Boolean fitToPage;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public CT_PageSetUpPr()
  {
    // These are parsed from "true" and "false" respectively. If they parse to true and false, a
    // fresh instance writes autoPageBreaks="1" and no fitToPage.
    this.autoPageBreaks = ITypeFormatter.BOOLEAN.parse("true");

    this.fitToPage = ITypeFormatter.BOOLEAN.parse("false");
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
      CT_PageSetUpPr c = (CT_PageSetUpPr)officeElement;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

      // autoPageBreaks is written whenever set ("1" or "0"); fitToPage only when true
      if (this.autoPageBreaks != null)
        serializer.attribute("", "autoPageBreaks", this.autoPageBreaks.booleanValue() ? "1" : "0");
      // Setting fitToPage to false or to null gives the same output; only true adds fitToPage="1".
      if ((this.fitToPage != null) && (this.fitToPage.booleanValue())) {
        serializer.attribute("", "fitToPage", "1");
      }
      Iterator<OfficeElement> iter = c.memberIterator();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        member.serialize(member, serializer, member.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    }
    catch (Exception e)
    {
      // Errors are printed to stderr and not rethrown, so serialize returns normally to its
      // caller.
      System.err.println("CT_PageSetUpPr");
      System.err.println(e);
    }
  }
}
