/*
 * Represents one metadata block, an element with no attributes whose children, per acceptsChild,
 * are CT_MetadataRecord instances written in the order they were added.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MetadataBlock extends OfficeElement {

  private static final long serialVersionUID = -1L;

  public Iterator<OfficeElement> memberIterator () {
    return members.iterator();
  }

  public void addMember (OfficeElement member) {
    members.add(member);
  }

  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  /**
   * Matches CT_MetadataRecord and its subclasses. addMember does not call this, so the check
   * applies only where callers use it.
   */
  public boolean acceptsChild(OfficeElement member) {
    Class<?> c = member.getClass();
    if (CT_MetadataRecord.class.isAssignableFrom(c)) {
      return true;
    }
    return false;
  }

  @Override
  public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
    try {
      CT_MetadataBlock x = (CT_MetadataBlock)o;
      out.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      {
      Iterator<OfficeElement> ix = x.memberIterator();
      while (ix.hasNext()){
        OfficeElement v = ix.next();
        // A CT_MetadataRecord child rethrows its own failures as RuntimeException. They land in
        // the catch below, which prints them and returns normally.
        v.serialize(v, out, v.getTagName());
      }
      }
      out.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    } catch (Exception e) {
      System.err.println("CT_MetadataBlock");
      System.err.println(e);
    }
  }
}
