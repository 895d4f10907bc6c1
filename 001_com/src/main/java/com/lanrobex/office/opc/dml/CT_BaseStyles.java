/*
 * Groups a color scheme, font scheme, style matrix and extension list as children of one DrawingML
 * element and writes them in the order they were added. acceptsChild admits those four types,
 * while addMember does not check.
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
public class CT_BaseStyles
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
    // Schema order is not enforced here, and the written order is simply the insertion order of
    // addMember calls.
    return CT_ColorScheme.class.isAssignableFrom(memberClass) ||
      CT_FontScheme.class.isAssignableFrom(memberClass) ||
      CT_StyleMatrix.class.isAssignableFrom(memberClass) ||
      CT_OfficeArtExtensionList.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement aElement, XmlSerializer aSerializer, String aElementName) {
    {
      try {
        CT_BaseStyles e2 = (CT_BaseStyles) aElement;
        final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
    aSerializer.startTag(ns, aElementName);
    
    

    // Iteration walks the live LinkedList, so adding members while serialize runs would throw
    // ConcurrentModificationException.
    Iterator<OfficeElement> mi = e2.memberIterator();
    while (mi.hasNext()) {
      OfficeElement of = mi.next();
      of.serialize(of, aSerializer, of.getTagName());
    }

aSerializer.endTag(ns, aElementName);
}
catch (Exception ex) {
// Errors, such as a null child failing at getTagName, are printed and not rethrown, so the method
// returns normally.
System.err.println("CT_BaseStyles");
System.err.println(ex);
}
}
}
}
