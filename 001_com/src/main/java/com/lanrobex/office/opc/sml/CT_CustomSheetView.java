/*
 * Holds the display and print settings of a custom sheet view and writes them as attributes of one
 * spreadsheetml element, followed by any child elements. The constructor seeds every attribute
 * except guid and topLeftCell from text literals via the shared type formatters. canContainChild
 * admits a fixed set of element classes such as CT_Pane, CT_PageSetup and CT_ExtensionList, but
 * addMember appends without consulting it. Failures are printed under this class name and not
 * rethrown.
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
public class CT_CustomSheetView
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * scale and colorId are Longs written with toString, so a scale of 75 is written as scale="75".
   */
  @Nullable
  public Long scale;
  @Nullable
  public Long colorId;
  @Nullable
  public Boolean showPageBreaks;
  @Nullable
  public Boolean showFormulas;
  @Nullable
  public Boolean showGridLines;
  @Nullable
  public Boolean showRowCol;
  @Nullable
  public Boolean outlineSymbols;
  @Nullable
  public Boolean zeroValues;
  @Nullable
  public Boolean fitToPage;
  @Nullable
  public Boolean printArea;
  @Nullable
  public Boolean filter;
  @Nullable
  public Boolean showAutoFilter;
  @Nullable
  public Boolean hiddenRows;
  @Nullable
  public Boolean hiddenColumns;
  /**
   * state and view are plain strings written verbatim, whatever text they hold.
   */
  @Nullable
  public String state;
  @Nullable
  public Boolean filterUnique;
  @Nullable
  public String view;
  @Nullable
  public Boolean showRuler;
  /**
   * The only optional attribute; when null it is left out rather than written empty.
   */
  @Nullable
  public String topLeftCell;
  /**
   * Members are written after every attribute, in insertion order, whatever their type.
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList();

  /**
   * Declared without an initializer, so it is null until set, and serialize needs it non-null.
   */
  @Nonnull
  public String guid;

  public CT_CustomSheetView() {
    this.scale = ITypeFormatter.LONG.parse("100");
    this.colorId = ITypeFormatter.LONG.parse("64");
    this.showPageBreaks = ITypeFormatter.BOOLEAN.parse("false");
    this.showFormulas = ITypeFormatter.BOOLEAN.parse("false");
    this.showGridLines = ITypeFormatter.BOOLEAN.parse("true");
    this.showRowCol = ITypeFormatter.BOOLEAN.parse("true");
    this.outlineSymbols = ITypeFormatter.BOOLEAN.parse("true");
    this.zeroValues = ITypeFormatter.BOOLEAN.parse("true");
    this.fitToPage = ITypeFormatter.BOOLEAN.parse("false");
    this.printArea = ITypeFormatter.BOOLEAN.parse("false");
    this.filter = ITypeFormatter.BOOLEAN.parse("false");
    this.showAutoFilter = ITypeFormatter.BOOLEAN.parse("false");
    this.hiddenRows = ITypeFormatter.BOOLEAN.parse("false");
    this.hiddenColumns = ITypeFormatter.BOOLEAN.parse("false");
    this.state = ITypeFormatter.STRING.parse("visible");
    this.filterUnique = ITypeFormatter.BOOLEAN.parse("false");
    this.view = ITypeFormatter.STRING.parse("normal");
    this.showRuler = ITypeFormatter.BOOLEAN.parse("true");
  }

  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }

  public void addMember(OfficeElement child) {
    this.members.add(child);
  }

  /**
   * isInstance is true for subclasses and false for null; the order of the checks does not change
   * the result.
   */
  public boolean canContainChild(OfficeElement child)
  {
    if ((CT_Pane.class.isInstance(child)) || (CT_Selection.class.isInstance(child)) || (CT_PageBreak.class.isInstance(child)) || (CT_PageBreak.class.isInstance(child)) || (CT_PageMargins.class.isInstance(child)) || (CT_PrintOptions.class.isInstance(child)) || (CT_PageSetup.class.isInstance(child)) || (CT_HeaderFooter.class.isInstance(child)) || (CT_AutoFilter.class.isInstance(child)) || (CT_ExtensionList.class.isInstance(child)))
    {
      return true;
    }
    return false;
  }

  /**
   * After guid, attributes follow the same order as the constructor defaults. The cast runs before
   * startTag, so an argument of the wrong type fails before anything is written.
   */
  @Override
  public void serialize(OfficeElement element, XmlSerializer s, String name)
  {
    try {
      CT_CustomSheetView castedContext = (CT_CustomSheetView)element;
      s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

      // guid is the first attribute and topLeftCell the last. Both lack defaults; a null guid
      // stops the write, with the exception printed to stderr, and a null topLeftCell is omitted.
      s.attribute("", "guid", castedContext.guid.toString());

      s.attribute("", "scale", castedContext.scale.toString());

      s.attribute("", "colorId", castedContext.colorId.toString());

      s.attribute("", "showPageBreaks", castedContext.showPageBreaks.toString());

      s.attribute("", "showFormulas", castedContext.showFormulas.toString());

      s.attribute("", "showGridLines", castedContext.showGridLines.toString());

      s.attribute("", "showRowCol", castedContext.showRowCol.toString());

      s.attribute("", "outlineSymbols", castedContext.outlineSymbols.toString());

      s.attribute("", "zeroValues", castedContext.zeroValues.toString());

      s.attribute("", "fitToPage", castedContext.fitToPage.toString());

      s.attribute("", "printArea", castedContext.printArea.toString());

      s.attribute("", "filter", castedContext.filter.toString());

      s.attribute("", "showAutoFilter", castedContext.showAutoFilter.toString());

      s.attribute("", "hiddenRows", castedContext.hiddenRows.toString());

      s.attribute("", "hiddenColumns", castedContext.hiddenColumns.toString());

      s.attribute("", "state", castedContext.state.toString());

      s.attribute("", "filterUnique", castedContext.filterUnique.toString());

      s.attribute("", "view", castedContext.view.toString());

      s.attribute("", "showRuler", castedContext.showRuler.toString());

      if (castedContext.topLeftCell != null) {
        s.attribute("", "topLeftCell", castedContext.topLeftCell.toString());
      }

      // A child that throws stops this loop, so later children and endTag are skipped.
      Iterator<OfficeElement> membersIterator = castedContext.getMembers();
      while (membersIterator.hasNext()) {
        OfficeElement item = membersIterator.next();
        item.serialize(item, s, item.getTagName());
      }

      s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
    }
    catch (Exception e) {
      System.err.println("CT_CustomSheetView");
      System.err.println(e);
    }
  }
}
