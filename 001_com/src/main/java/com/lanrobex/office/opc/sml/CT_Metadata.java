/*
 * Models a metadata element that has no attributes and serves only as an ordered container.
 * acceptsChild lists the permitted child types. serialize writes the start tag, each stored child
 * in insertion order under its own tag name, then the end tag.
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
public class CT_Metadata extends OfficeElement {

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
   * Tests the member's runtime class against each permitted type in turn with isAssignableFrom and
   * returns true at the first match, so subclasses qualify. A null member throws from getClass.
   */
  public boolean acceptsChild(OfficeElement member) {
    Class<?> c = member.getClass();
    if (CT_MetadataTypes.class.isAssignableFrom(c)) {
      return true;
    }
    if (CT_MetadataStrings.class.isAssignableFrom(c)) {
      return true;
    }
    if (CT_MdxMetadata.class.isAssignableFrom(c)) {
      return true;
    }
    if (CT_FutureMetadata.class.isAssignableFrom(c)) {
      return true;
    }
    if (CT_MetadataBlocks.class.isAssignableFrom(c)) {
      return true;
    }
    if (CT_MetadataBlocks.class.isAssignableFrom(c)) {
      return true;
    }
    // CT_ExtensionList is accepted as well, and any class not matched by the checks yields false.
    if (CT_ExtensionList.class.isAssignableFrom(c)) {
      return true;
    }
    return false;
  }

  @Override
  public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
    try {
      // The method casts o instead of using this, so it may write a different instance than the
      // receiver. An argument that is not a CT_Metadata fails the cast and ends up in the catch.
      CT_Metadata x = (CT_Metadata)o;
      out.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      {
      Iterator<OfficeElement> ix = x.memberIterator();
      while (ix.hasNext()){
        OfficeElement v = ix.next();
        v.serialize(v, out, v.getTagName());
      }
      }
      out.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    } catch (Exception e) {
      // Errors are printed to standard error and not rethrown.
      System.err.println("CT_Metadata");
      System.err.println(e);
    }
  }
}
