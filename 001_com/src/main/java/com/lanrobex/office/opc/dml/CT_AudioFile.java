/*
 * Writes an audio file reference as one DrawingML element carrying a relationship link and an
 * optional content type, then any extension-list children in insertion order. Errors are printed
 * and rethrown as RuntimeException.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AudioFile
       extends OfficeElement    
  {
  private static final long serialVersionUID = -1L;
  @Nonnull
  public String link;
  @Nullable
  public String contentType;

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
    // Only extension lists, or their subclasses, pass this test.
    return CT_OfficeArtExtensionList.class.isAssignableFrom(memberClass);
  }

  @Override
  public void serialize(OfficeElement aElement, XmlSerializer aSerializer, String aElementName) {
    {
      try {
        CT_AudioFile e2 = (CT_AudioFile) aElement;
        final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
    aSerializer.startTag(ns, aElementName);
    
    aSerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link", e2.link.toString());
    // contentType is written only when set, as an unqualified attribute, so leaving it null yields
    // an element with just the link.
    if (e2.contentType != null) {
      aSerializer.attribute("","contentType", e2.contentType.toString());
    }

    Iterator<OfficeElement> mi = e2.memberIterator();
    while (mi.hasNext()) {
      OfficeElement of = mi.next();
      of.serialize(of, aSerializer, of.getTagName());
    }

aSerializer.endTag(ns, aElementName);
}
catch (Exception ex) {
System.err.println("CT_AudioFile");
System.err.println(ex);
throw new RuntimeException(ex);
}
}
}
}
