/*
 * Writes a single val attribute on one DrawingML element, followed by any children added.
 * acceptsChild refuses every child, yet addMember appends anything and serialize writes it.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Boolean
       extends OfficeElement    
  {
  private static final long serialVersionUID = -1L;
  @Nullable
  public String val = ITypeFormatter.STRING.parse("0");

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
    // Returns false for every element, and a null argument still throws at getClass first.
    return false;
      }

  @Override
  public void serialize(OfficeElement aElement, XmlSerializer aSerializer, String aElementName) {
    {
      try {
        CT_Boolean e2 = (CT_Boolean) aElement;
        final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
    aSerializer.startTag(ns, aElementName);
    
    // val is written with no null check, so a null throws here and the catch prints it without
    // rethrowing.
    aSerializer.attribute("", "val", e2.val.toString());

    Iterator<OfficeElement> mi = e2.memberIterator();
    while (mi.hasNext()) {
      OfficeElement of = mi.next();
      of.serialize(of, aSerializer, of.getTagName());
    }

aSerializer.endTag(ns, aElementName);
}
catch (Exception ex) {
System.err.println("CT_Boolean");
System.err.println(ex);
}
}
}
}
