/*
 * Holds one marker of a chart drawing anchor. It stores coordinate children and writes them, in
 * the order they were added, inside a chart drawing namespace element whose name the caller
 * chooses. The same class serves whichever marker position the caller names through nodeName.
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
public class CT_Marker extends OfficeElement {
  
  private static final long serialVersionUID = -1;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> iterateMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    // Does not check the element against isAllowedChild.
    members.add(member);
  }

  public boolean isAllowedChild(OfficeElement member) {
    Class<? extends OfficeElement> memberClass = member.getClass();
    // Only ST_MarkerCoordinateType elements or their subclasses pass.
    return ST_MarkerCoordinateType.class.isAssignableFrom(memberClass) || ST_MarkerCoordinateType.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement e, XmlSerializer xs, String nodeName) {
    try {
      // The e argument must be a CT_Marker for the cast to succeed.
      CT_Marker e2 = (CT_Marker)e;
      xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
      
      for (Iterator<OfficeElement> iterator = e2.iterateMembers(); iterator.hasNext();) { OfficeElement e1 = iterator.next();
      
        e1.serialize(e1, xs, e1.getTagName());
      }
      xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
    } catch (Exception e1) {
      // Failures are written to standard error and swallowed.
      System.err.println("CT_Marker");
      System.err.println(e1);
    }
  }
}
