/*
 * Models a spreadsheetML query-table element as a set of public attribute fields plus an ordered
 * list of child elements, and writes it back out as XML. Callers set the fields, add children with
 * addMember, and then call serialize with the instance itself as the element argument. serialize
 * writes the start tag, then the attributes in a fixed order, then each child in insertion order
 * through the child's own serialize and tag name, and finally the end tag. acceptsChild says
 * whether a child may belong here, but addMember does not consult it.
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
public class CT_QueryTable
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * Required attribute with no default; serialize calls toString on it unconditionally, so it must
   * be set before writing.
   */
  @Nonnull
  public String name;
  /**
   * Each field from here through intermediate starts from a text default parsed through
   * ITypeFormatter; serialize writes each of them without a null check, so none may be set to null
   * before writing.
   */
  @Nullable
  public Boolean headers = ITypeFormatter.BOOLEAN.parse("true");
  @Nullable
  public Boolean rowNumbers = ITypeFormatter.BOOLEAN.parse("false");
  @Nullable
  public Boolean disableRefresh = ITypeFormatter.BOOLEAN.parse("false");
  @Nullable
  public Boolean backgroundRefresh = ITypeFormatter.BOOLEAN.parse("true");
  @Nullable
  public Boolean firstBackgroundRefresh = ITypeFormatter.BOOLEAN.parse("false");
  @Nullable
  public Boolean refreshOnLoad = ITypeFormatter.BOOLEAN.parse("false");
  /**
   * growShrinkType is free text whose default is parsed from "insertDelete"; serialize writes
   * whatever string it holds without checking it against any set of values.
   */
  @Nullable
  public String growShrinkType = ITypeFormatter.STRING.parse("insertDelete");
  @Nullable
  public Boolean fillFormulas = ITypeFormatter.BOOLEAN.parse("false");
  @Nullable
  public Boolean removeDataOnSave = ITypeFormatter.BOOLEAN.parse("false");
  @Nullable
  public Boolean disableEdit = ITypeFormatter.BOOLEAN.parse("false");
  @Nullable
  public Boolean preserveFormatting = ITypeFormatter.BOOLEAN.parse("true");
  @Nullable
  public Boolean adjustColumnWidth = ITypeFormatter.BOOLEAN.parse("true");
  @Nullable
  public Boolean intermediate = ITypeFormatter.BOOLEAN.parse("false");
  /**
   * Required like name: there is no default, and serialize writes it with toString and no null
   * check.
   */
  @Nonnull
  public Long connectionId;
  @Nullable
  public Long autoFormatId;
  @Nullable
  public Boolean applyNumberFormats;
  @Nullable
  public Boolean applyBorderFormats;
  @Nullable
  public Boolean applyFontFormats;
  @Nullable
  public Boolean applyPatternFormats;
  @Nullable
  public Boolean applyAlignmentFormats;
  @Nullable
  public Boolean applyWidthHeightFormats;
  /**
   * Children are kept in the order added, and serialize emits them in exactly this order after all
   * the attributes.
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList();
  
  public CT_QueryTable() {}
  
  /**
   * Returns an iterator over the list itself, so calling remove on it removes that child from this
   * element.
   */
  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }
  
  /**
   * Appends without checking acceptsChild, so any element type can be added and will be
   * serialized.
   */
  public void addMember(OfficeElement member) {
    this.members.add(member);
  }
  
  /**
   * Only query-table refresh and extension-list elements qualify, and subclasses of either also
   * pass because isInstance is used.
   */
  public boolean acceptsChild(OfficeElement other)
  {
    return (CT_QueryTableRefresh.class.isInstance(other)) || 
      (CT_ExtensionList.class.isInstance(other));
  }
  
  /**
   * Writes the given element, not this, so it must be a CT_QueryTable. Any exception, including
   * one from a null field, is printed to standard error with the class name and rethrown.
   */
  @Override
  public void serialize(OfficeElement element, XmlSerializer serializer, String containerName)
  {
    try {
      CT_QueryTable e = (CT_QueryTable)element;
      // The start and end tags share the spreadsheetml main namespace and the caller-supplied
      // containerName, so the same class can be written under different tag names.
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
      serializer.attribute("", "name", e.name.toString());
      serializer.attribute("", "headers", e.headers.toString());
      serializer.attribute("", "rowNumbers", e.rowNumbers.toString());
      serializer.attribute("", "disableRefresh", e.disableRefresh.toString());
      serializer.attribute("", "backgroundRefresh", e.backgroundRefresh.toString());
      serializer.attribute("", "firstBackgroundRefresh", e.firstBackgroundRefresh.toString());
      serializer.attribute("", "refreshOnLoad", e.refreshOnLoad.toString());
      serializer.attribute("", "growShrinkType", e.growShrinkType.toString());
      serializer.attribute("", "fillFormulas", e.fillFormulas.toString());
      serializer.attribute("", "removeDataOnSave", e.removeDataOnSave.toString());
      serializer.attribute("", "disableEdit", e.disableEdit.toString());
      serializer.attribute("", "preserveFormatting", e.preserveFormatting.toString());
      serializer.attribute("", "adjustColumnWidth", e.adjustColumnWidth.toString());
      serializer.attribute("", "intermediate", e.intermediate.toString());
      // autoFormatId and the apply flags below have no initial value, so each is written only
      // when set.
      serializer.attribute("", "connectionId", e.connectionId.toString());
      if (e.autoFormatId != null) serializer.attribute("", "autoFormatId", e.autoFormatId.toString());
      if (e.applyNumberFormats != null) serializer.attribute("", "applyNumberFormats", e.applyNumberFormats.toString());
      if (e.applyBorderFormats != null) serializer.attribute("", "applyBorderFormats", e.applyBorderFormats.toString());
      if (e.applyFontFormats != null) serializer.attribute("", "applyFontFormats", e.applyFontFormats.toString());
      if (e.applyPatternFormats != null) serializer.attribute("", "applyPatternFormats", e.applyPatternFormats.toString());
      if (e.applyAlignmentFormats != null) serializer.attribute("", "applyAlignmentFormats", e.applyAlignmentFormats.toString());
      if (e.applyWidthHeightFormats != null) serializer.attribute("", "applyWidthHeightFormats", e.applyWidthHeightFormats.toString());
      // Children come after every attribute because XmlSerializer accepts attributes only right
      // after startTag. Each child is written under the tag name it reports for itself.
      for (Iterator<OfficeElement> iter = e.getMembers(); iter.hasNext();) {
        OfficeElement x = iter.next();
        x.serialize(x, serializer, x.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
    } catch (Exception e) {
      System.err.println("CT_QueryTable");
      System.err.println(e);
      // Wrapping in RuntimeException lets the serializer's checked exceptions leave a method that
      // declares none.
      throw new RuntimeException(e);
    }
  }
}
