/*
 * Holds one mapping element with two numeric attributes, measureGroup and dimension, plus an
 * ordered list of child elements. It writes the element as a SpreadsheetML start tag, then its
 * attributes, then each child in insertion order, then the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MeasureDimensionMap extends OfficeElement {

  private static final long serialVersionUID = -1L;

  public Iterator<OfficeElement> memberIterator () {
    return members.iterator();
  }

  /**
   * Appends without calling acceptsChild, so any element, null included, is stored, and the order
   * of calls fixes the output order.
   */
  public void addMember (OfficeElement member) {
    members.add(member);
  }

  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  @Nullable
  public Long measureGroup;

  @Nullable
  public Long dimension;

  public boolean acceptsChild(OfficeElement member) {
    // Leaf element: no child types are accepted.
    member.getClass();
    return false;
  }

  @Override
  public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
    try {
      CT_MeasureDimensionMap x = (CT_MeasureDimensionMap)o;
      out.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // Both attributes go through toString, so each field must be set before serializing. A null
      // one raises NullPointerException, which the catch prints to standard error without
      // rethrowing.
      out.attribute("", "measureGroup", x.measureGroup.toString());
      out.attribute("", "dimension", x.dimension.toString());
      {
      Iterator<OfficeElement> ix = x.memberIterator();
      while (ix.hasNext()){
        OfficeElement v = ix.next();
        v.serialize(v, out, v.getTagName());
      }
      }
      out.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    } catch (Exception e) {
      System.err.println("CT_MeasureDimensionMap");
      System.err.println(e);
    }
  }
}
