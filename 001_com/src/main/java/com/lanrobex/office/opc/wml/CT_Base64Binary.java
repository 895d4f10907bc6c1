/*
 * Models an element with one required string attribute, val, in the WordprocessingML main
 * namespace. serialize casts its argument, opens the tag, writes val, emits any members in
 * insertion order and closes the tag. acceptsChild returns false for every non-null element.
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
public class CT_Base64Binary extends OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nonnull
    public String val;

	@Nonnull
  private List<OfficeElement> members = new LinkedList<>();

  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }

  /**
   * Appends without calling acceptsChild, so members are stored even though that method rejects
   * them all.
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
      CT_Base64Binary o = (CT_Base64Binary)e;
      s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

        // val must be non-null. A null val throws at toString, so no attribute or children are
        // written and the exception is printed.
        s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", o.val.toString());
        Iterator<OfficeElement> i = o.getMembers();
        while (i.hasNext()) {
          OfficeElement oo = i.next();
          oo.serialize(oo, s, oo.getTagName());
        }

      s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception oe) {
     System.err.println("CT_Base64Binary");
     System.err.println(oe);
  }
  }
}
