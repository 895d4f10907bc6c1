/*
 * Holds an ordered list of child elements and writes them as one DrawingML element. serialize
 * opens a tag in the DrawingML main namespace, has each child write itself under its own tag name,
 * then closes the tag. acceptsChild admits diagram or chart build properties, but addMember
 * appends without consulting it.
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
public class CT_AnimationGraphicalObjectBuildProperties
    extends OfficeElement    
{
  private static final long serialVersionUID = -1L;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> memberIterator() {
    // Returns the list's own iterator, so calling remove on it deletes the child from this
    // element.
    return members.iterator();
  }

  public void addMember(OfficeElement aElement) {
    members.add(aElement);
  }

  public boolean acceptsChild(OfficeElement aElement) {
    final Class<?> memberClass = aElement.getClass();
    // isAssignableFrom also admits subclasses of either type, and a null argument throws at
    // getClass.
    return CT_AnimationDgmBuildProperties.class.isAssignableFrom(memberClass) ||
      CT_AnimationChartBuildProperties.class.isAssignableFrom(memberClass)    ;
  }

  @Override
  public void serialize(OfficeElement aElement, XmlSerializer aSerializer, String aElementName) {
    {
      try {
        CT_AnimationGraphicalObjectBuildProperties e2 = (CT_AnimationGraphicalObjectBuildProperties) aElement;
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
// Any exception, including a failed cast, is printed here with the class name and not rethrown, so
// the caller returns normally.
System.err.println("CT_AnimationGraphicalObjectBuildProperties");
System.err.println(ex);
}
}
}
}
