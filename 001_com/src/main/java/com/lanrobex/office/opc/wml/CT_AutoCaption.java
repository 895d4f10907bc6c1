/*
 * Models an element with two required string attributes, name and caption, in the WordprocessingML
 * main namespace. serialize casts its argument, opens the tag, writes name and then caption,
 * serializes any members in insertion order and closes the tag. acceptsChild returns false for
 * every non-null element.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AutoCaption extends OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nonnull
    public String name;

    @Nonnull
    public String caption;

	@Nonnull
  private List<OfficeElement> members = new LinkedList<>();

  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }

  /**
   * Appends without calling acceptsChild, which would reject every element.
   */
  public void addMember(OfficeElement member) {
    members.add(member);
  }

	public boolean acceptsChild(OfficeElement element) {
    // throws on a null element
    element.getClass();
    return false;
	}

  @Override
  public void serialize(OfficeElement e, XmlSerializer s, String tagName) {

    try {
      CT_AutoCaption o = (CT_AutoCaption)e;
      s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

        // name and caption must both be non-null. A null name throws here, before caption is
        // written, and the exception is printed.
        s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", o.name.toString());
        s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "caption", o.caption.toString());
        Iterator<OfficeElement> i = o.getMembers();
        while (i.hasNext()) {
          OfficeElement oo = i.next();
          oo.serialize(oo, s, oo.getTagName());
        }

      s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception oe) {
     System.err.println("CT_AutoCaption");
     System.err.println(oe);
  }
  }
}
