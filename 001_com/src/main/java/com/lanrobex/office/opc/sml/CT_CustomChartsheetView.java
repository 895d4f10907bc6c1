/*
 * Holds a required guid plus scale, state and zoomToFit, the last three seeded from text literals
 * in the constructor, and writes them as attributes of one spreadsheetml element. It admits
 * CT_PageMargins, CT_CsPageSetup and CT_HeaderFooter children, and serialize writes the four
 * attributes followed by those children in insertion order.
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
public class CT_CustomChartsheetView
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  @Nonnull
  private List<OfficeElement> members = new LinkedList();

  /**
   * No initializer, so guid is null until a caller sets it; serialize then fails at its first
   * attribute, prints the error and never calls endTag.
   */
  @Nonnull
  public String guid;

  @Nullable
  public Long scale;

  @Nullable
  public String state;

  @Nullable
  public Boolean zoomToFit;

  public CT_CustomChartsheetView() {
    this.scale = ITypeFormatter.LONG.parse("100");
    this.state = ITypeFormatter.STRING.parse("visible");
    this.zoomToFit = ITypeFormatter.BOOLEAN.parse("false");
  }

  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }

  public void addMember(OfficeElement child) {
    this.members.add(child);
  }

  /**
   * True for the three listed types or their subclasses, false for null; addMember does not call
   * this, so callers must.
   */
  public boolean canContainChild(OfficeElement child)
  {
    if ((CT_PageMargins.class.isInstance(child)) || (CT_CsPageSetup.class.isInstance(child)) || (CT_HeaderFooter.class.isInstance(child)))
    {
      return true;
    }
    return false;
  }

  @Override
  public void serialize(OfficeElement element, XmlSerializer s, String name)
  {
    try {
      CT_CustomChartsheetView castedContext = (CT_CustomChartsheetView)element;
      s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

      s.attribute("", "guid", castedContext.guid.toString());

      s.attribute("", "scale", castedContext.scale.toString());

      s.attribute("", "state", castedContext.state.toString());

      s.attribute("", "zoomToFit", castedContext.zoomToFit.toString());

      Iterator<OfficeElement> membersIterator = castedContext.getMembers();
      while (membersIterator.hasNext()) {
        OfficeElement item = membersIterator.next();
        item.serialize(item, s, item.getTagName());
      }

      s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
    }
    catch (Exception e) {
      System.err.println("CT_CustomChartsheetView");
      System.err.println(e);
    }
  }
}
