/*
 * Groups the non-visual parts of a connector. It collects drawing-properties and
 * connector-properties children and serializes them inside one chart drawing namespace element
 * whose name the caller supplies. It writes no attributes of its own, and children come out in the
 * order addMember received them.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualConnectorProperties;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ConnectorNonVisual extends OfficeElement {
  
  private static final long serialVersionUID = -1;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> iterateMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    // No type check is made, so the list may hold elements isAllowedChild would reject, and they
    // are still written.
    members.add(member);
  }

  public boolean isAllowedChild(OfficeElement member) {
    Class<? extends OfficeElement> memberClass = member.getClass();
    // True for CT_NonVisualDrawingProps, CT_NonVisualConnectorProperties or subclasses of either;
    // a null member throws.
    return CT_NonVisualDrawingProps.class.isAssignableFrom(memberClass) || CT_NonVisualConnectorProperties.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement e, XmlSerializer xs, String nodeName) {
    try {
      // The cast assumes the e argument is a CT_ConnectorNonVisual, and a mismatch is caught below
      // before any tag is written.
      CT_ConnectorNonVisual e2 = (CT_ConnectorNonVisual)e;
      xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
      
      for (Iterator<OfficeElement> iterator = e2.iterateMembers(); iterator.hasNext();) { OfficeElement e1 = iterator.next();
      
        e1.serialize(e1, xs, e1.getTagName());
      }
      xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
    } catch (Exception e1) {
      System.err.println("CT_ConnectorNonVisual");
      System.err.println(e1);
    }
  }
}
