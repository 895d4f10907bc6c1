/*
 * Models an attribute-less element in the WordprocessingML main namespace that holds an ordered
 * list of children. serialize opens the tag under the caller's name, lets each member write itself
 * in insertion order, then closes the tag. acceptsChild accepts only CT_OnOff and its subclasses.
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
public class CT_AltChunkPr extends OfficeElement {
    private static final long serialVersionUID = -1L;



	@Nonnull
  private List<OfficeElement> members = new LinkedList<>();

  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }

  /**
   * Appends without calling acceptsChild, so the type filter applies only if the caller checks
   * first.
   */
  public void addMember(OfficeElement member) {
    members.add(member);
  }

	public boolean acceptsChild(OfficeElement element) {
    Class<?> c = element.getClass();
    return CT_OnOff.class.isAssignableFrom(c);
	}

  @Override
  public void serialize(OfficeElement e, XmlSerializer s, String tagName) {

    try {
      CT_AltChunkPr o = (CT_AltChunkPr)e;
      s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);


        // With no members, the loop is skipped and the start and end tags are written back to
        // back.
        Iterator<OfficeElement> i = o.getMembers();
        while (i.hasNext()) {
          OfficeElement oo = i.next();
          oo.serialize(oo, s, oo.getTagName());
        }

      s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception oe) {
     System.err.println("CT_AltChunkPr");
     System.err.println(oe);
  }
  }
}
