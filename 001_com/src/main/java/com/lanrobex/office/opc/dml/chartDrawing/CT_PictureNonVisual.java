/*
 * Groups the non-visual parts of a picture. It collects drawing-properties and picture-properties
 * children and writes them, in insertion order, inside one chart drawing namespace element named
 * by the caller. It has no attributes, and child types are checked only if callers use
 * isAllowedChild.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualPictureProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PictureNonVisual extends OfficeElement {
  
  private static final long serialVersionUID = -1;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> iterateMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    // Accepts any element without a type or null check.
    members.add(member);
  }

  public boolean isAllowedChild(OfficeElement member) {
    Class<? extends OfficeElement> memberClass = member.getClass();
    // True for the two non-visual property types or their subclasses; null throws at getClass.
    return CT_NonVisualDrawingProps.class.isAssignableFrom(memberClass) || CT_NonVisualPictureProperties.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement e, XmlSerializer xs, String nodeName) {
    try {
      // e, not this, is serialized and must be a CT_PictureNonVisual.
      CT_PictureNonVisual e2 = (CT_PictureNonVisual)e;
      xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
      
      for (Iterator<OfficeElement> iterator = e2.iterateMembers(); iterator.hasNext();) { OfficeElement e1 = iterator.next();
      
        e1.serialize(e1, xs, e1.getTagName());
      }
      xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
    } catch (Exception e1) {
      // Exceptions are printed to standard error and swallowed.
      System.err.println("CT_PictureNonVisual");
      System.err.println(e1);
    }
  }
}
