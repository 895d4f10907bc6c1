/*
 * Models one element with seven attributes and an ordered child list, and writes it as XML through
 * an XmlPull serializer. The constructor seeds dvAspect and autoLoad. Callers set shapeId and any
 * optional fields, add children, then call serialize. serialize opens the tag in the spreadsheetml
 * namespace and writes attributes in a fixed order: progId, dvAspect, link, oleUpdate, autoLoad,
 * shapeId, id. Each child then writes itself under its own tag name, and the tag is closed.
 */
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

@NotThreadSafe
public class CT_OleObject extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  @Nonnull
  public Long shapeId;
  @Nullable
  public String dvAspect;
  @Nullable
  public String link;
  @Nullable
  public String oleUpdate;
  @Nullable
  public Boolean autoLoad;
  @Nullable
  public String id;
  @Nullable
  public String progId;
  /**
   * Children are kept in insertion order, and serialize writes them in that order after all
   * attributes.
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  /**
   * Only dvAspect and autoLoad get defaults here. The other five attributes start null; shapeId
   * must be set before serialize.
   */
  public CT_OleObject()
  {
    this.dvAspect = ITypeFormatter.STRING.parse("DVASPECT_CONTENT");
    this.autoLoad = ITypeFormatter.BOOLEAN.parse("false");
  }

  public Iterator<OfficeElement> memberIterator()
  {
    return this.members.iterator();
  }

  public void addMember(OfficeElement member)
  {
    this.members.add(member);
  }

  public boolean acceptsChild(OfficeElement member)
  {
    // Only CT_ObjectPr instances pass; null gives false.
    return CT_ObjectPr.class.isInstance(member);
  }

  @Override
  public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName)
  {
    try
    {
      // Fields are read from the argument, not from this. A non-CT_OleObject argument throws
      // ClassCastException, which is wrapped and rethrown.
      CT_OleObject c = (CT_OleObject)officeElement;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
      // progId, link, oleUpdate and id are optional and written only when set. A null in any other
      // field throws, which ends this element early and is rethrown to the caller.
      if (c.progId != null)
        serializer.attribute("", "progId", c.progId.toString());
      serializer.attribute("", "dvAspect", c.dvAspect.toString());
      if (c.link != null)
        serializer.attribute("", "link", c.link.toString());
      if (c.oleUpdate != null)
        serializer.attribute("", "oleUpdate", c.oleUpdate.toString());
      serializer.attribute("", "autoLoad", c.autoLoad.toString());
      // For example, with only shapeId set to 7 after construction, the open tag carries dvAspect,
      // autoLoad and shapeId="7", in that order, and no other attributes.
      serializer.attribute("", "shapeId", c.shapeId.toString());
      if (c.id != null)
        serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", c.id.toString());

      Iterator<OfficeElement> iter = c.memberIterator();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        member.serialize(member, serializer, member.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
    }
    catch (Exception e)
    {
      System.err.println("CT_OleObject");
      System.err.println(e);
      throw new RuntimeException(e);
    }
  }
}
