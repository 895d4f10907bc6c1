/*
 * Represents a relative-size anchor in a chart drawing. It holds markers and one or more shapes,
 * frames, connectors, pictures or groups, and writes them in insertion order inside a chart
 * drawing namespace element. Unlike the absolute-size anchor, it does not list a CT_PositiveSize2D
 * child as allowed.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RelSizeAnchor extends OfficeElement {
  
  private static final long serialVersionUID = -1;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> iterateMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    // Markers should be added before the shape so that they are written first.
    members.add(member);
  }

  public boolean isAllowedChild(OfficeElement member) {
    Class<? extends OfficeElement> memberClass = member.getClass();
      // Accepts markers and the five shape kinds, including subclasses; a null member throws.
      return CT_Marker.class.isAssignableFrom(memberClass) || CT_Marker.class.isAssignableFrom(memberClass) || CT_Shape.class.isAssignableFrom(memberClass) || CT_GroupShape.class.isAssignableFrom(memberClass) || CT_GraphicFrame.class.isAssignableFrom(memberClass) || CT_Connector.class.isAssignableFrom(memberClass) || CT_Picture.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement e, XmlSerializer xs, String nodeName) {
    try {
      // The cast requires e to be a CT_RelSizeAnchor.
      CT_RelSizeAnchor e2 = (CT_RelSizeAnchor)e;
      xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
      
      for (Iterator<OfficeElement> iterator = e2.iterateMembers(); iterator.hasNext();) { OfficeElement e1 = iterator.next();
      
        // Each child serializes its own subtree, so nested groups and frames are written here too.
        e1.serialize(e1, xs, e1.getTagName());
      }
      xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
    } catch (Exception e1) {
      // Errors are logged to standard error and not rethrown.
      System.err.println("CT_RelSizeAnchor");
      System.err.println(e1);
    }
  }
}
