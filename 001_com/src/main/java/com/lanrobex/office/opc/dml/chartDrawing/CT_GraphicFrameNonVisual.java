/*
 * Groups the non-visual parts of a graphic frame. It collects drawing-properties and
 * frame-properties children and writes them, in insertion order, inside one chart drawing
 * namespace element named by the caller. It has no attributes, and addMember does not validate
 * children, so isAllowedChild is the only type check and callers must use it themselves.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGraphicFrameProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GraphicFrameNonVisual extends OfficeElement {
  
  private static final long serialVersionUID = -1;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> iterateMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    // Appends without checking type or null.
    members.add(member);
  }

  public boolean isAllowedChild(OfficeElement member) {
    Class<? extends OfficeElement> memberClass = member.getClass();
    // True only for the two non-visual property types or their subclasses; null throws at
    // getClass.
    return CT_NonVisualDrawingProps.class.isAssignableFrom(memberClass) || CT_NonVisualGraphicFrameProperties.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement e, XmlSerializer xs, String nodeName) {
    try {
      // e, not this, is what gets written, and it must be a CT_GraphicFrameNonVisual.
      CT_GraphicFrameNonVisual e2 = (CT_GraphicFrameNonVisual)e;
      xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
      
      for (Iterator<OfficeElement> iterator = e2.iterateMembers(); iterator.hasNext();) { OfficeElement e1 = iterator.next();
      
        e1.serialize(e1, xs, e1.getTagName());
      }
      xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
    } catch (Exception e1) {
      System.err.println("CT_GraphicFrameNonVisual");
      System.err.println(e1);
    }
  }
}
