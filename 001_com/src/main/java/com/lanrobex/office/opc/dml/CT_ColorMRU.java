/*
 * Keeps a list of color entries and writes them as children of one DrawingML element, first added
 * first. acceptsChild admits six color classes and their subclasses. addMember appends without
 * checking, and the list length is not limited here.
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
public class CT_ColorMRU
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
    // An element of any other class, for instance an extension list, returns false.
    return CT_ScRgbColor.class.isAssignableFrom(memberClass) ||
      CT_SRgbColor.class.isAssignableFrom(memberClass) ||
      CT_HslColor.class.isAssignableFrom(memberClass) ||
      CT_SystemColor.class.isAssignableFrom(memberClass) ||
      CT_SchemeColor.class.isAssignableFrom(memberClass) ||
      CT_PresetColor.class.isAssignableFrom(memberClass);
      }

  @Override
  public void serialize(OfficeElement aElement, XmlSerializer aSerializer, String aElementName) {
    {
      try {
        CT_ColorMRU e2 = (CT_ColorMRU) aElement;
        final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
    aSerializer.startTag(ns, aElementName);
    

    // An empty list still yields an empty element, since the start and end tags are written
    // regardless.
    Iterator<OfficeElement> mi = e2.memberIterator();
    while (mi.hasNext()) {
      OfficeElement of = mi.next();
      of.serialize(of, aSerializer, of.getTagName());
    }

aSerializer.endTag(ns, aElementName);
}
catch (Exception ex) {
// Exceptions are printed with the class name and not rethrown.
System.err.println("CT_ColorMRU");
System.err.println(ex);
}
}
}
}
