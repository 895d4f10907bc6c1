/*
 * Collects fill definitions and writes them as children of a single DrawingML element in the order
 * they were added, each under its own tag name. The element has no attributes of its own.
 * acceptsChild limits children to six fill property types, though addMember does not apply that
 * test.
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
public class CT_BackgroundFillStyleList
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
    Class<?> memberClass = aElement.getClass();
    // Matches the six listed fill property classes and their subclasses, and any other class
    // returns false.
    return CT_NoFillProperties.class.isAssignableFrom(memberClass) ||
      CT_SolidColorFillProperties.class.isAssignableFrom(memberClass) ||
      CT_GradientFillProperties.class.isAssignableFrom(memberClass) ||
      CT_BlipFillProperties.class.isAssignableFrom(memberClass) ||
      CT_PatternFillProperties.class.isAssignableFrom(memberClass) ||
      CT_GroupFillProperties.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement aElement, XmlSerializer aSerializer, String aElementName) {
    {
      try {
        CT_BackgroundFillStyleList e2 = (CT_BackgroundFillStyleList) aElement;
        final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
    aSerializer.startTag(ns, aElementName);
    
    

    Iterator<OfficeElement> mi = e2.memberIterator();
    while (mi.hasNext()) {
      OfficeElement of = mi.next();
      // Each child receives itself as the element to write, matching how this method treats its
      // own aElement argument.
      of.serialize(of, aSerializer, of.getTagName());
    }

aSerializer.endTag(ns, aElementName);
}
catch (Exception ex) {
// An exception is printed with the class name and not rethrown, so serialize returns normally to
// its caller.
System.err.println("CT_BackgroundFillStyleList");
System.err.println(ex);
}
}
}
}
