/*
 * Models a group of shapes in a chart drawing. Its non-visual part, its group properties and any
 * number of shapes, frames, connectors, pictures or nested groups are held in one list. serialize
 * writes them recursively in insertion order inside a chart drawing namespace element. Nested
 * groups serialize themselves the same way, so output depth follows nesting depth.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GroupShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupShape extends OfficeElement {
  
  private static final long serialVersionUID = -1;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> iterateMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    // Order of addition is the output order, so the non-visual part and group properties should be
    // added before the shapes.
    members.add(member);
  }

  public boolean isAllowedChild(OfficeElement member) {
    Class<? extends OfficeElement> memberClass = member.getClass();
    // Lists CT_GroupShape itself, so groups may nest to any depth.
    return CT_GroupShapeNonVisual.class.isAssignableFrom(memberClass) || CT_GroupShapeProperties.class.isAssignableFrom(memberClass) || CT_Shape.class.isAssignableFrom(memberClass) || CT_GroupShape.class.isAssignableFrom(memberClass) || CT_GraphicFrame.class.isAssignableFrom(memberClass) || CT_Connector.class.isAssignableFrom(memberClass) || CT_Picture.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement e, XmlSerializer xs, String nodeName) {
    try {
      CT_GroupShape e2 = (CT_GroupShape)e;
      xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
      
      for (Iterator<OfficeElement> iterator = e2.iterateMembers(); iterator.hasNext();) { OfficeElement e1 = iterator.next();
      
        // A group that contains itself would recurse until the stack overflows, and that error is
        // not an Exception, so the catch below would not stop it.
        e1.serialize(e1, xs, e1.getTagName());
      }
      xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
    } catch (Exception e1) {
      // Other failures are logged to standard error and swallowed.
      System.err.println("CT_GroupShape");
      System.err.println(e1);
    }
  }
}
