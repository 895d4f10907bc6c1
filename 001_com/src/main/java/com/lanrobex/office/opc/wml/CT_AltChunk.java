/*
 * Models an element whose only attribute is an optional relationship id and whose children are
 * written after it. serialize casts its argument, opens the tag in the main namespace, adds the id
 * when set, lets each member write itself in insertion order, then closes the tag. Any failure is
 * printed and rethrown wrapped in a RuntimeException.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AltChunk extends OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nullable
    public String id;

	@Nonnull
  private List<OfficeElement> members = new LinkedList<>();

  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    members.add(member);
  }

	/**
	 * Only CT_AltChunkPr or a subclass is accepted. A null element throws at getClass.
	 */
	public boolean acceptsChild(OfficeElement element) {
    Class<?> c = element.getClass();
    return CT_AltChunkPr.class.isAssignableFrom(c);
	}

  @Override
  public void serialize(OfficeElement e, XmlSerializer s, String tagName) {

    try {
      // Fields come from e, not this, so e must be a CT_AltChunk or the cast throws.
      CT_AltChunk o = (CT_AltChunk)e;
      s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

        // The id attribute, written only when set, goes in the relationships namespace, while the
        // tag itself uses the main namespace.
        if (o.id != null)
          s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", o.id.toString());
        Iterator<OfficeElement> i = o.getMembers();
        while (i.hasNext()) {
          OfficeElement oo = i.next();
          // Children are written in addMember order, each under its own tag name.
          oo.serialize(oo, s, oo.getTagName());
        }

      s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception oe) {
     System.err.println("CT_AltChunk");
     System.err.println(oe);
     throw new RuntimeException(oe);
  }
  }
}
