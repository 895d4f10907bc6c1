/*
 * Represents one absolute-size anchor in a chart drawing. Callers append child elements with
 * addMember and may first test each one with isAllowedChild. serialize then writes a start tag in
 * the chart drawing namespace, each child under its own tag name, and the matching end tag. The
 * child list is the only state.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AbsSizeAnchor extends OfficeElement {
  
  private static final long serialVersionUID = -1;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> iterateMembers() {
    return members.iterator();
  }

  /**
   * Accepts any element, null included; no isAllowedChild check happens here.
   */
  public void addMember(OfficeElement member) {
    members.add(member);
  }

  public boolean isAllowedChild(OfficeElement member) {
    Class<? extends OfficeElement> memberClass = member.getClass();
    
    // isAssignableFrom also admits subclasses, so a subclass of CT_Shape passes; a null member
    // throws at getClass.
    return CT_Marker.class.isAssignableFrom(memberClass) || CT_PositiveSize2D.class.isAssignableFrom(memberClass) || CT_Shape.class.isAssignableFrom(memberClass) || CT_GroupShape.class.isAssignableFrom(memberClass) || CT_GraphicFrame.class.isAssignableFrom(memberClass) || CT_Connector.class.isAssignableFrom(memberClass) || CT_Picture.class.isAssignableFrom(memberClass);
  }

  /**
   * Writes the element passed as e, not this, so e must be a CT_AbsSizeAnchor or the cast fails
   * into the catch block.
   */
  @Override
  public void serialize(OfficeElement e, XmlSerializer xs, String nodeName) {
    try {
      CT_AbsSizeAnchor e2 = (CT_AbsSizeAnchor)e;
      xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
      
      for (Iterator<OfficeElement> iterator = e2.iterateMembers(); iterator.hasNext();) { OfficeElement e1 = iterator.next();
      
        e1.serialize(e1, xs, e1.getTagName());
      }
      xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
    } catch (Exception e1) {
      System.err.println("CT_AbsSizeAnchor");
      System.err.println(e1);
    }
  }
}
