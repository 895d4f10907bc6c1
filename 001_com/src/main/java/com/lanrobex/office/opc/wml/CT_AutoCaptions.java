/*
 * Models an attribute-less container whose children, once checked with acceptsChild, are
 * CT_AutoCaption entries. serialize opens the tag in the WordprocessingML main namespace, lets
 * each member write itself in insertion order, then closes the tag.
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
public class CT_AutoCaptions extends OfficeElement {
    private static final long serialVersionUID = -1L;



	@Nonnull
  private List<OfficeElement> members = new LinkedList<>();

  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    members.add(member);
  }

	/**
	 * A CT_AutoCaption or a subclass returns true. Anything else returns false, and null throws at
	 * getClass.
	 */
	public boolean acceptsChild(OfficeElement element) {
    Class<?> c = element.getClass();
    return CT_AutoCaption.class.isAssignableFrom(c);
	}

  @Override
  public void serialize(OfficeElement e, XmlSerializer s, String tagName) {

    try {
      CT_AutoCaptions o = (CT_AutoCaptions)e;
      // The start tag uses the caller-supplied name tagName, while each child is written under its own
      // getTagName.
      s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);


        Iterator<OfficeElement> i = o.getMembers();
        while (i.hasNext()) {
          OfficeElement oo = i.next();
          // A member of any type reaches this call, because addMember performs no type check.
          oo.serialize(oo, s, oo.getTagName());
        }

      s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception oe) {
     System.err.println("CT_AutoCaptions");
     System.err.println(oe);
  }
  }
}
