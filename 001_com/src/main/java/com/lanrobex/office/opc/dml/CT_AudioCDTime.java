/*
 * Writes a track number and an optional time as attributes of one DrawingML element, followed by
 * any children added. acceptsChild refuses every child, but addMember appends regardless and
 * serialize writes whatever was added.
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
public class CT_AudioCDTime
       extends OfficeElement    
  {
  private static final long serialVersionUID = -1L;
  @Nonnull
  public Short track;
  @Nullable
  public Long  time = ITypeFormatter.LONG.parse("0");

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
    return false;
      }

  @Override
  public void serialize(OfficeElement aElement, XmlSerializer aSerializer, String aElementName) {
    {
      try {
        CT_AudioCDTime e2 = (CT_AudioCDTime) aElement;
        final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
    aSerializer.startTag(ns, aElementName);
    
    // XmlSerializer requires attributes straight after startTag and before any child output, so
    // the child loop comes last.
    aSerializer.attribute("", "track", e2.track.toString());
    if (e2.time != null) aSerializer.attribute("", "time", e2.time.toString());

    Iterator<OfficeElement> mi = e2.memberIterator();
    while (mi.hasNext()) {
      OfficeElement of = mi.next();
      of.serialize(of, aSerializer, of.getTagName());
    }

aSerializer.endTag(ns, aElementName);
}
catch (Exception ex) {
System.err.println("CT_AudioCDTime");
System.err.println(ex);
throw new RuntimeException(ex);
}
}
}
}
