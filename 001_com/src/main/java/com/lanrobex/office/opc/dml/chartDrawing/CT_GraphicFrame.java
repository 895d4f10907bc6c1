/*
 * Models a graphic frame in a chart drawing. The optional macro and the published flag become
 * start-tag attributes, followed by the non-visual, transform and graphical-object children in the
 * order they were added. Unlike its sibling elements, it rethrows serialization failures after
 * logging them.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_Transform2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GraphicFrame extends OfficeElement {
  
  private static final long serialVersionUID = -1;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();
  /**
   * Null means no macro attribute is written.
   */
  @Nullable
  public String macro = null;
  /**
   * The default comes from parsing the text false through the shared boolean formatter.
   */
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
    // Accepts the three listed child kinds and any of their subclasses.
    return CT_GraphicFrameNonVisual.class.isAssignableFrom(memberClass) || CT_Transform2D.class.isAssignableFrom(memberClass) || CT_GraphicalObject.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement e, XmlSerializer xs, String nodeName) {
    try {
      CT_GraphicFrame e2 = (CT_GraphicFrame)e;
      xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
      if (e2.macro != null) {
        xs.attribute("", "macro", e2.macro.toString());
      }
      // Always emitted, so fPublished must not be null at serialization time.
      xs.attribute("", "fPublished", e2.fPublished.toString());
      
      for (Iterator<OfficeElement> iterator = e2.iterateMembers(); iterator.hasNext();) { OfficeElement e1 = iterator.next();
      
        // Children are written with each one as both receiver and argument, under its own tag
        // name.
        e1.serialize(e1, xs, e1.getTagName());
      }
      xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
    } catch (Exception e1) {
      System.err.println("CT_GraphicFrame");
      System.err.println(e1);
      // The wrapped exception reaches the caller, but when a frame sits inside an anchor or group,
      // that parent's catch of Exception stops it there.
      throw new RuntimeException(e1);
    }
  }
}
