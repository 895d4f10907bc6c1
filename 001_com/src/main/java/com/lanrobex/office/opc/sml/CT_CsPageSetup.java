/*
 * Models page-setup settings and writes them as attributes of one element in the spreadsheetml
 * main namespace. The constructor seeds every numeric and flag field and orientation from text
 * literals via the shared type formatters, leaving paperHeight, paperWidth and id null.
 * canContainChild refuses every child, yet addMember still appends any element and serialize still
 * writes the member list after the attributes. Unlike CT_Controls and CT_CustomChartsheetView, a
 * failure here is printed and then rethrown wrapped in a RuntimeException.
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
public class CT_CsPageSetup
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  @Nullable
  public String paperHeight;
  @Nullable
  public String paperWidth;
  /**
   * A Long written through toString, so a value of 9 appears as paperSize="9".
   */
  @Nullable
  public Long paperSize;
  @Nullable
  public Long firstPageNumber;
  @Nullable
  public String orientation;
  @Nullable
  public Boolean usePrinterDefaults;
  @Nullable
  public Boolean blackAndWhite;
  @Nullable
  public Boolean draft;
  @Nullable
  public Boolean useFirstPageNumber;
  /**
   * Both DPI fields are written as decimal text; a Long of 300 comes out as horizontalDpi="300".
   */
  @Nullable
  public Long horizontalDpi;
  @Nullable
  public Long verticalDpi;
  @Nullable
  public Long copies;
  @Nullable
  public String id;
  @Nonnull
  private List<OfficeElement> members = new LinkedList();

  public CT_CsPageSetup() {
    this.paperSize = ITypeFormatter.LONG.parse("1");
    this.firstPageNumber = ITypeFormatter.LONG.parse("1");
    this.orientation = ITypeFormatter.STRING.parse("default");
    this.usePrinterDefaults = ITypeFormatter.BOOLEAN.parse("true");
    this.blackAndWhite = ITypeFormatter.BOOLEAN.parse("false");
    this.draft = ITypeFormatter.BOOLEAN.parse("false");
    this.useFirstPageNumber = ITypeFormatter.BOOLEAN.parse("false");
    this.horizontalDpi = ITypeFormatter.LONG.parse("600");
    this.verticalDpi = ITypeFormatter.LONG.parse("600");
    this.copies = ITypeFormatter.LONG.parse("1");
  }

  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }

  public void addMember(OfficeElement child) {
    this.members.add(child);
  }

  /**
   * Returns false for every non-null child, so no element type is admitted.
   */
  public boolean canContainChild(OfficeElement child)
  {
    // fails on a null child, like the element types that accept children
    child.getClass();
    return false;
  }

  /**
   * Attributes come out in a fixed order: paperSize, the two optional paper dimensions, the
   * remaining defaulted fields, then the optional relationships-namespace id. Setting any
   * defaulted field to null makes its toString throw NullPointerException.
   */
  @Override
  public void serialize(OfficeElement element, XmlSerializer s, String name)
  {
    try {
      CT_CsPageSetup castedContext = (CT_CsPageSetup)element;
      s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

      // paperHeight and paperWidth have no default. They are written only when set.
      s.attribute("", "paperSize", castedContext.paperSize.toString());

      if (castedContext.paperHeight != null) {
        s.attribute("", "paperHeight", castedContext.paperHeight.toString());
      }

      if (castedContext.paperWidth != null) {
        s.attribute("", "paperWidth", castedContext.paperWidth.toString());
      }

      s.attribute("", "firstPageNumber", castedContext.firstPageNumber.toString());

      s.attribute("", "orientation", castedContext.orientation.toString());

      s.attribute("", "usePrinterDefaults", castedContext.usePrinterDefaults.toString());

      s.attribute("", "blackAndWhite", castedContext.blackAndWhite.toString());

      s.attribute("", "draft", castedContext.draft.toString());

      s.attribute("", "useFirstPageNumber", castedContext.useFirstPageNumber.toString());

      s.attribute("", "horizontalDpi", castedContext.horizontalDpi.toString());

      s.attribute("", "verticalDpi", castedContext.verticalDpi.toString());

      s.attribute("", "copies", castedContext.copies.toString());

      if (castedContext.id != null) {
        s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", castedContext.id.toString());
      }

      Iterator<OfficeElement> membersIterator = castedContext.getMembers();
      while (membersIterator.hasNext()) {
        OfficeElement item = membersIterator.next();
        item.serialize(item, s, item.getTagName());
      }

      s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
    }
    catch (Exception e) {
      System.err.println("CT_CsPageSetup");
      System.err.println(e);
      throw new RuntimeException(e);
    }
  }
}
