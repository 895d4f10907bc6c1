/*
 * Wraps base styles and a color mapping as children of one DrawingML element with no attributes,
 * written in the order added. acceptsChild admits those two types, and serialize prints errors
 * without rethrowing them.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ClipboardStyleSheet
       extends OfficeElement    
  {
  private static final long serialVersionUID = -1L;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> memberIterator() {
    return members.iterator();
  }

  public void addMember(OfficeElement aElement) {
    members.add(aElement);
  }

  public boolean acceptsChild(OfficeElement aElement) {
    final Class<?> memberClass;
    memberClass = aElement.getClass();
    // Both checks use isAssignableFrom, so subclasses count, and the number of each child is not
    // limited.
    return CT_BaseStyles.class.isAssignableFrom(memberClass) ||
      CT_ColorMapping.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement aElement, XmlSerializer aSerializer, String aElementName) {
    {
      try {
        CT_ClipboardStyleSheet e2 = (CT_ClipboardStyleSheet) aElement;
        final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
    aSerializer.startTag(ns, aElementName);
    
    

    Iterator<OfficeElement> mi = e2.memberIterator();
    while (mi.hasNext()) {
      OfficeElement of = mi.next();
      // A CT_ColorMapping child writes its twelve attributes before its own children, so all of
      // them must be set.
      of.serialize(of, aSerializer, of.getTagName());
    }

aSerializer.endTag(ns, aElementName);
}
catch (Exception ex) {
System.err.println("CT_ClipboardStyleSheet");
System.err.println(ex);
}
}
}
}
