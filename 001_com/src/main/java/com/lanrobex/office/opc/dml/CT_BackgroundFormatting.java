/*
 * Collects fill and effect settings and writes them as children of one DrawingML element with no
 * attributes, in insertion order. acceptsChild admits the six fill property types plus an effect
 * list or effect container, and addMember appends without that check. serialize expects aElement
 * to be an instance of this class.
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
public class CT_BackgroundFormatting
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
    // The test is isAssignableFrom on the runtime class, so subclasses pass too, and nothing here
    // limits how many fills or effects are present.
    return CT_NoFillProperties.class.isAssignableFrom(memberClass) ||
      CT_SolidColorFillProperties.class.isAssignableFrom(memberClass) ||
      CT_GradientFillProperties.class.isAssignableFrom(memberClass) ||
      CT_BlipFillProperties.class.isAssignableFrom(memberClass) ||
      CT_PatternFillProperties.class.isAssignableFrom(memberClass) ||
      CT_GroupFillProperties.class.isAssignableFrom(memberClass) ||
      CT_EffectList.class.isAssignableFrom(memberClass) ||
      CT_EffectContainer.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement aElement, XmlSerializer aSerializer, String aElementName) {
    {
      try {
        // A failed cast raises ClassCastException, which the catch below prints without
        // rethrowing.
        CT_BackgroundFormatting e2 = (CT_BackgroundFormatting) aElement;
        final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
    aSerializer.startTag(ns, aElementName);
    
    

    Iterator<OfficeElement> mi = e2.memberIterator();
    while (mi.hasNext()) {
      OfficeElement of = mi.next();
      of.serialize(of, aSerializer, of.getTagName());
    }

aSerializer.endTag(ns, aElementName);
}
catch (Exception ex) {
System.err.println("CT_BackgroundFormatting");
System.err.println(ex);
}
}
}
}
