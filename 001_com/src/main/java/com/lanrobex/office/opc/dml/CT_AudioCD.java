/*
 * Keeps child elements for an audio CD reference and writes them inside one DrawingML element, in
 * the order they were added. Each child is written by its own serialize under its own tag name.
 * acceptsChild admits CD time entries and extension lists, while addMember appends with no check,
 * so a caller that wants the rule must call acceptsChild first.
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
public class CT_AudioCD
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
    Class<?> memberClass;
    memberClass = aElement.getClass();
    // Subclasses of the listed types are also accepted, since the test is isAssignableFrom on the
    // runtime class.
    return CT_AudioCDTime.class.isAssignableFrom(memberClass) ||
      CT_AudioCDTime.class.isAssignableFrom(memberClass) ||
      CT_OfficeArtExtensionList.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement aElement, XmlSerializer aSerializer, String aElementName) {
    {
      try {
        CT_AudioCD e2 = (CT_AudioCD) aElement;
        final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
    aSerializer.startTag(ns, aElementName);
    

    Iterator<OfficeElement> mi = e2.memberIterator();
    while (mi.hasNext()) {
      OfficeElement of = mi.next();
      // Children appear in insertion order, and each chooses its own namespace, since only its tag
      // name is passed.
      of.serialize(of, aSerializer, of.getTagName());
    }

aSerializer.endTag(ns, aElementName);
}
catch (Exception ex) {
// Errors are printed with the class name and rethrown, so an incomplete document is not passed off as whole.
System.err.println("CT_AudioCD");
System.err.println(ex);
throw new RuntimeException(ex);
}
}
}
}
