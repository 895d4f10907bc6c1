/*
 * Acts as the root container of a chart drawing, holding relative- and absolute-size anchors. It
 * writes them in insertion order inside one chart drawing namespace element named by the caller.
 * Each anchor in turn writes its own children, so one serialize call here emits the whole tree.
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
public class CT_Drawing extends OfficeElement {
  
  private static final long serialVersionUID = -1;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> iterateMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    members.add(member);
  }

  public boolean isAllowedChild(OfficeElement member) {
    Class<? extends OfficeElement> memberClass = member.getClass();
    // Only the two anchor kinds, or their subclasses, pass.
    return CT_RelSizeAnchor.class.isAssignableFrom(memberClass) || CT_AbsSizeAnchor.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement e, XmlSerializer xs, String nodeName) {
    try {
      // The cast assumes e is a CT_Drawing; otherwise the exception lands in the catch block
      // before anything is written.
      CT_Drawing e2 = (CT_Drawing)e;
      xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
      
      for (Iterator<OfficeElement> iterator = e2.iterateMembers(); iterator.hasNext();) { OfficeElement e1 = iterator.next();
      
        // Because the children catch their own errors, a failing anchor does not stop later
        // anchors from being written.
        e1.serialize(e1, xs, e1.getTagName());
      }
      xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", nodeName);
    } catch (Exception e1) {
      // Errors raised here are logged and swallowed.
      System.err.println("CT_Drawing");
      System.err.println(e1);
    }
  }
}
