/*
 * Models a picture in a chart drawing. The macro and published attributes are always written,
 * followed by the non-visual, blip fill, shape-property and style children in insertion order.
 * Children are added without validation, and isAllowedChild lists the accepted kinds for callers
 * that check.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_BlipFillProperties;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Picture extends OfficeElement {
  
  private static final long serialVersionUID = -1;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();
  @Nullable
  public String macro = ITypeFormatter.STRING.parse("");
  @Nullable
  public Boolean fPublished = ITypeFormatter.BOOLEAN.parse("false");

  public Iterator<OfficeElement> iterateMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    members.add(member);
  }

  public boolean isAllowedChild(OfficeElement member) {
    Class<? extends OfficeElement> memberClass = member.getClass();
    // Four child kinds pass, together with their subclasses.
    return CT_PictureNonVisual.class.isAssignableFrom(memberClass) || CT_BlipFillProperties.class.isAssignableFrom(memberClass) || CT_ShapeProperties.class.isAssignableFrom(memberClass) || CT_ShapeStyle.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement e, XmlSerializer xs, String nodeName) {
    try {
      CT_Picture e2 = (CT_Picture)e;
      xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
      // A null macro here makes toString throw, and the catch block ends the element early.
      xs.attribute("", "macro", e2.macro.toString());
      xs.attribute("", "fPublished", e2.fPublished.toString());
      
      for (Iterator<OfficeElement> iterator = e2.iterateMembers(); iterator.hasNext();) { OfficeElement e1 = iterator.next();
      
        e1.serialize(e1, xs, e1.getTagName());
      }
      xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
    } catch (Exception e1) {
      // Errors are logged with the class name and not rethrown.
      System.err.println("CT_Picture");
      System.err.println(e1);
    }
  }
}
