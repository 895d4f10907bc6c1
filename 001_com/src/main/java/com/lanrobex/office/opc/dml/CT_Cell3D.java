/*
 * Writes a preset material attribute on one DrawingML element, then any bevel, light rig or
 * extension list children in insertion order. The attribute is always emitted, so prstMaterial
 * must be non-null when serialize runs. Failures are printed and rethrown as RuntimeException.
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
public class CT_Cell3D
      extends OfficeElement    
  {
  private static final long serialVersionUID = -1L;
  @Nullable
  public String prstMaterial = ITypeFormatter.STRING.parse("plastic");

  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> memberIterator() {
    return members.iterator();
  }

  public void addMember(OfficeElement aElement) {
    members.add(aElement);
  }

  public boolean acceptsChild(OfficeElement aElement) {
    Class<?> memberClass;
    memberClass = aElement.getClass();
    // Subclasses of the three listed types are accepted as well.
    return CT_Bevel.class.isAssignableFrom(memberClass) ||
      CT_LightRig.class.isAssignableFrom(memberClass) ||
      CT_OfficeArtExtensionList.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement aElement, XmlSerializer aSerializer, String aElementName) {
    {
      try {
        CT_Cell3D e2 = (CT_Cell3D) aElement;
        final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
    aSerializer.startTag(ns, aElementName);
    
    // An attribute must follow startTag directly, before any children, so the child loop comes
    // after it.
    aSerializer.attribute("", "prstMaterial", e2.prstMaterial.toString());

    Iterator<OfficeElement> mi = e2.memberIterator();
    while (mi.hasNext()) {
      OfficeElement of = mi.next();
      of.serialize(of, aSerializer, of.getTagName());
    }

aSerializer.endTag(ns, aElementName);
}
catch (Exception ex) {
System.err.println("CT_Cell3D");
System.err.println(ex);
throw new RuntimeException(ex);
}
}
}
}
