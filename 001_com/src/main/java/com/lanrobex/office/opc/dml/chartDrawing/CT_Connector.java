/*
 * Models a connector in a chart drawing. The optional macro text and the published flag become
 * attributes of its start tag. Its non-visual, shape-property and style children are written
 * between the start and end tags, in the order they were added. Children are appended without
 * validation; isAllowedChild is a separate check that callers can apply.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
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
public class CT_Connector extends OfficeElement {
  
  private static final long serialVersionUID = -1;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();
  @Nullable
  public String macro = null;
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
    
    // Only these three child kinds, or their subclasses, return true.
    return CT_ConnectorNonVisual.class.isAssignableFrom(memberClass) || CT_ShapeProperties.class.isAssignableFrom(memberClass) || CT_ShapeStyle.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement e, XmlSerializer xs, String nodeName) {
    try {
      CT_Connector e2 = (CT_Connector)e;
      xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
      if (e2.macro != null) {
        xs.attribute("", "macro", e2.macro.toString());
      }
      // Written unconditionally, so fPublished must be non-null whenever serialize runs.
      xs.attribute("", "fPublished", e2.fPublished.toString());
      
      for (Iterator<OfficeElement> iterator = e2.iterateMembers(); iterator.hasNext();) { OfficeElement e1 = iterator.next();
      
        // Each child chooses its own element name through getTagName; nodeName names only this
        // connector.
        e1.serialize(e1, xs, e1.getTagName());
      }
      xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
    } catch (Exception e1) {
      System.err.println("CT_Connector");
      System.err.println(e1);
    }
  }
}
