/*
 * Holds twelve required string attributes and writes them on one DrawingML element, followed by
 * any extension-list children in insertion order. Every attribute is written without a null check,
 * so all must be set before serialize. A null stops output at that attribute, and the exception is
 * printed but not rethrown.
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
public class CT_ColorMapping
         extends OfficeElement    
  {
  private static final long serialVersionUID = -1L;
  @Nonnull
  public String bg1;
  @Nonnull
  public String tx1;
  @Nonnull
  public String bg2;
  @Nonnull
  public String tx2;
  @Nonnull
  public String accent1;
  @Nonnull
  public String accent2;
  @Nonnull
  public String accent3;
  @Nonnull
  public String accent4;
  @Nonnull
  public String accent5;
  @Nonnull
  public String accent6;
  @Nonnull
  public String hlink;
  @Nonnull
  public String folHlink;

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
    // Subclasses of the extension list type also pass.
    return CT_OfficeArtExtensionList.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement aElement, XmlSerializer aSerializer, String aElementName) {
    {
      try {
        CT_ColorMapping e2 = (CT_ColorMapping) aElement;
        final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
    aSerializer.startTag(ns, aElementName);
    
    
    // Attributes go out in this fixed order, all unqualified, and must precede any child output as
    // XmlSerializer requires.
    aSerializer.attribute("", "bg1", e2.bg1.toString());
    aSerializer.attribute("", "tx1", e2.tx1.toString());
    aSerializer.attribute("", "bg2", e2.bg2.toString());
    aSerializer.attribute("", "tx2", e2.tx2.toString());
    aSerializer.attribute("", "accent1", e2.accent1.toString());
    aSerializer.attribute("", "accent2", e2.accent2.toString());
    aSerializer.attribute("", "accent3", e2.accent3.toString());
    aSerializer.attribute("", "accent4", e2.accent4.toString());
    aSerializer.attribute("", "accent5", e2.accent5.toString());
    aSerializer.attribute("", "accent6", e2.accent6.toString());
    aSerializer.attribute("", "hlink", e2.hlink.toString());
    aSerializer.attribute("", "folHlink", e2.folHlink.toString());

    // Children follow the attributes; acceptsChild allows only extension lists, though addMember
    // does not enforce it.
    Iterator<OfficeElement> mi = e2.memberIterator();
    while (mi.hasNext()) {
      OfficeElement of = mi.next();
      of.serialize(of, aSerializer, of.getTagName());
    }

aSerializer.endTag(ns, aElementName);
}
catch (Exception ex) {
System.err.println("CT_ColorMapping");
System.err.println(ex);
}
}
}
}
