/*
 * Holds color scheme, font scheme and style matrix children and writes them inside one DrawingML
 * element, in insertion order. Unlike CT_BaseStyles, acceptsChild admits no extension list.
 * Failures are printed and rethrown.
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
public class CT_BaseStylesOverride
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
    final Class<?> memberClass = aElement.getClass();
    // Three types, subclasses included, and any other element class returns false.
    return CT_ColorScheme.class.isAssignableFrom(memberClass) ||
      CT_FontScheme.class.isAssignableFrom(memberClass) ||
      CT_StyleMatrix.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement aElement, XmlSerializer aSerializer, String aElementName) {
    {
      try {
        CT_BaseStylesOverride e2 = (CT_BaseStylesOverride) aElement;
        final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
    // The tag is opened with the caller-supplied name, so the same class can be written under any
    // element name.
    aSerializer.startTag(ns, aElementName);
    
    

    Iterator<OfficeElement> mi = e2.memberIterator();
    while (mi.hasNext()) {
      OfficeElement of = mi.next();
      // Each child is written under its own tag name, and a null in the list fails here and is
      // rethrown.
      of.serialize(of, aSerializer, of.getTagName());
    }

aSerializer.endTag(ns, aElementName);
}
catch (Exception ex) {
// Errors are printed and rethrown to the caller.
System.err.println("CT_BaseStylesOverride");
System.err.println(ex);
throw new RuntimeException(ex);
}
}
}
}
