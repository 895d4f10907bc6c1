/*
 * Models a numbering definition with a required numeric id and ordered children, and writes it
 * into the WordprocessingML main namespace. Children are appended with addMember. serialize casts
 * its argument, opens the tag under the caller's name, writes abstractNumId, lets each child write
 * itself in insertion order, then closes the tag. acceptsChild filters by type over
 * CT_LongHexNumber, CT_MultiLevelType, CT_String and CT_Lvl, but addMember never consults it.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AbstractNum extends OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nonnull
    public BigInteger abstractNumId;

	@Nonnull
  private List<OfficeElement> members = new LinkedList<>();

  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    members.add(member);
  }

	/**
	 * isAssignableFrom lets subclasses of the listed types pass too. A null element throws at
	 * getClass.
	 */
	public boolean acceptsChild(OfficeElement element) {
    Class<?> c = element.getClass();
    return CT_LongHexNumber.class.isAssignableFrom(c) ||
    CT_MultiLevelType.class.isAssignableFrom(c) ||
    CT_LongHexNumber.class.isAssignableFrom(c) ||
    CT_String.class.isAssignableFrom(c) ||
    CT_String.class.isAssignableFrom(c) ||
    CT_String.class.isAssignableFrom(c) ||
    CT_Lvl.class.isAssignableFrom(c);
	}

  @Override
  public void serialize(OfficeElement e, XmlSerializer s, String tagName) {

    try {
      // Fields are read from e, not this, so e must be a CT_AbstractNum. Any other type fails the
      // cast, is printed and is rethrown wrapped.
      CT_AbstractNum o = (CT_AbstractNum)e;
      s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

        // Attributes must be written right after startTag and before any child, as XmlSerializer
        // requires. BigInteger prints in decimal, so an abstractNumId of 12 becomes "12". A null
        // id throws, and the exception is printed to System.err and rethrown.
        s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "abstractNumId", o.abstractNumId.toString());
        Iterator<OfficeElement> i = o.getMembers();
        while (i.hasNext()) {
          OfficeElement oo = i.next();
          // Each child receives itself as the element argument and is named by its own getTagName,
          // so the XML nesting mirrors the member tree.
          oo.serialize(oo, s, oo.getTagName());
        }

      s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception oe) {
     System.err.println("CT_AbstractNum");
     System.err.println(oe);
     throw new RuntimeException(oe);
  }
  }
}
