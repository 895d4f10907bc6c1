/*
 * Holds the attributes of a control-properties element and writes them, with any nested children,
 * as one element in the spreadsheetml main namespace. The constructor seeds nine Boolean flags and
 * cf from text literals through the shared type formatters, while the other strings start null.
 * Callers add children through addMember, which accepts anything; canContainChild is a separate
 * check that admits object-anchor elements. serialize reads the fields of the element passed in,
 * writes them as attributes in a fixed order, then has each child serialize itself before closing
 * the tag.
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
public class CT_ControlPr
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  @Nullable
  public String macro;
  @Nullable
  public String altText;
  @Nullable
  public String linkedCell;
  @Nullable
  public String listFillRange;
  @Nullable
  public Boolean locked;
  @Nullable
  public Boolean defaultSize;
  @Nullable
  public Boolean print;
  @Nullable
  public Boolean disabled;
  @Nullable
  public Boolean recalcAlways;
  @Nullable
  public Boolean uiObject;
  @Nullable
  public Boolean autoFill;
  @Nullable
  public Boolean autoLine;
  @Nullable
  public Boolean autoPict;
  @Nullable
  public String cf;
  /**
   * Written as the id attribute in the relationships namespace rather than with an empty
   * namespace, and only when non-null.
   */
  @Nullable
  public String id;
  /**
   * Children kept in insertion order; this order is the order they appear in the output.
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList();

  public CT_ControlPr() {
    this.locked = ITypeFormatter.BOOLEAN.parse("true");
    this.defaultSize = ITypeFormatter.BOOLEAN.parse("true");
    this.print = ITypeFormatter.BOOLEAN.parse("true");
    this.disabled = ITypeFormatter.BOOLEAN.parse("false");
    this.recalcAlways = ITypeFormatter.BOOLEAN.parse("false");
    this.uiObject = ITypeFormatter.BOOLEAN.parse("false");
    this.autoFill = ITypeFormatter.BOOLEAN.parse("true");
    this.autoLine = ITypeFormatter.BOOLEAN.parse("true");
    this.autoPict = ITypeFormatter.BOOLEAN.parse("true");
    this.cf = ITypeFormatter.STRING.parse("pict");
  }

  /**
   * Returns a live iterator over members, so calling its remove changes this element's children,
   * and adding a member while it is in use makes its next call throw
   * ConcurrentModificationException.
   */
  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }

  /**
   * Appends without consulting canContainChild or checking for null; a null child makes serialize
   * fail when it calls item.serialize.
   */
  public void addMember(OfficeElement child) {
    this.members.add(child);
  }

  /**
   * Class.isInstance is false for null and true for subclasses, so only CT_ObjectAnchor and its
   * subtypes are accepted.
   */
  public boolean canContainChild(OfficeElement child)
  {
    if (CT_ObjectAnchor.class.isInstance(child)) {
      return true;
    }
    return false;
  }

  /**
   * Casts element, not this; an argument of another type throws ClassCastException, which the
   * catch below prints before any tag is started.
   */
  @Override
  public void serialize(OfficeElement element, XmlSerializer s, String name)
  {
    try {
      CT_ControlPr castedContext = (CT_ControlPr)element;
      s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

      // The flag attributes and cf are written unconditionally, so those fields must be non-null
      // when serialize runs; the optional strings are skipped when null.
      s.attribute("", "locked", castedContext.locked.toString());
      s.attribute("", "defaultSize", castedContext.defaultSize.toString());
      s.attribute("", "print", castedContext.print.toString());
      s.attribute("", "disabled", castedContext.disabled.toString());
      s.attribute("", "recalcAlways", castedContext.recalcAlways.toString());
      s.attribute("", "uiObject", castedContext.uiObject.toString());
      s.attribute("", "autoFill", castedContext.autoFill.toString());
      s.attribute("", "autoLine", castedContext.autoLine.toString());
      s.attribute("", "autoPict", castedContext.autoPict.toString());
      if (castedContext.macro != null) {
        s.attribute("", "macro", castedContext.macro.toString());
      }

      if (castedContext.altText != null) {
        s.attribute("", "altText", castedContext.altText.toString());
      }

      if (castedContext.linkedCell != null) {
        s.attribute("", "linkedCell", castedContext.linkedCell.toString());
      }

      if (castedContext.listFillRange != null) {
        s.attribute("", "listFillRange", castedContext.listFillRange.toString());
      }

      s.attribute("", "cf", castedContext.cf.toString());

      if (castedContext.id != null) {
        s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", castedContext.id.toString());
      }

      // Children come after all attributes, since XmlSerializer accepts attributes only before any
      // nested content.
      Iterator<OfficeElement> membersIterator = castedContext.getMembers();
      while (membersIterator.hasNext()) {
        OfficeElement item = membersIterator.next();
        item.serialize(item, s, item.getTagName());
      }

      s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
    }
    catch (Exception e) {
      System.err.println("CT_ControlPr");
      System.err.println(e);
    }
  }
}
