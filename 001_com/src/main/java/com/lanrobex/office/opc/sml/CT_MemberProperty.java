package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with nine attributes and no accepted child types.
 */
@NotThreadSafe
public class CT_MemberProperty extends OfficeElement {

  private static final long serialVersionUID = -1L;

  public Iterator<OfficeElement> memberIterator () {
    return members.iterator();
  }

  public void addMember (OfficeElement member) {
    members.add(member);
  }

  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  @Nullable
  public String name;

  /**
   * The three Boolean flags start from the string "false" through ITypeFormatter.BOOLEAN; the Long
   * fields start null.
   */
  @Nullable
  public Boolean showCell = ITypeFormatter.BOOLEAN.parse("false");

  @Nullable
  public Boolean showTip = ITypeFormatter.BOOLEAN.parse("false");

  @Nullable
  public Boolean showAsCaption = ITypeFormatter.BOOLEAN.parse("false");

  @Nullable
  public Long nameLen;

  @Nullable
  public Long pPos;

  @Nullable
  public Long pLen;

  @Nullable
  public Long level;

  @Nonnull
  public Long field;

  public boolean acceptsChild(OfficeElement member) {
    // Leaf element: no child types are accepted.
    member.getClass();
    return false;
  }

  /**
   * Casts o to this class; any other element type raises ClassCastException, which is caught,
   * printed and rethrown.
   */
  @Override
  public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
    try {
      CT_MemberProperty x = (CT_MemberProperty)o;
      out.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // The three flags and field must be non-null, since each is converted with toString; the
      // optional name and numbers are written only when set. Attributes follow startTag and precede
      // children.
      if (x.name != null) out.attribute("", "name", x.name.toString());
      out.attribute("", "showCell", x.showCell.toString());
      out.attribute("", "showTip", x.showTip.toString());
      out.attribute("", "showAsCaption", x.showAsCaption.toString());
      if (x.nameLen != null) out.attribute("", "nameLen", x.nameLen.toString());
      if (x.pPos != null) out.attribute("", "pPos", x.pPos.toString());
      if (x.pLen != null) out.attribute("", "pLen", x.pLen.toString());
      if (x.level != null) out.attribute("", "level", x.level.toString());
      out.attribute("", "field", x.field.toString());
      {
      Iterator<OfficeElement> ix = x.memberIterator();
      while (ix.hasNext()){
        OfficeElement v = ix.next();
        v.serialize(v, out, v.getTagName());
      }
      }
      out.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    } catch (Exception e) {
      System.err.println("CT_MemberProperty");
      System.err.println(e);
      throw new RuntimeException(e);
    }
  }
}
