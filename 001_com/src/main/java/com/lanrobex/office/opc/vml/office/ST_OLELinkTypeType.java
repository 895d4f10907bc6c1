/*
 * Models one element in the office VML namespace that has a single required string attribute and
 * an ordered list of child elements, and writes it to an XmlPull serializer. Callers set unnamed,
 * append children with addMember, then call serialize. serialize opens the tag, writes the
 * attribute, serializes each child in insertion order and closes the tag. acceptsChild returns
 * false for every non-null element.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class ST_OLELinkTypeType extends OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nonnull
    public String unnamed;

	@Nonnull
  private List<OfficeElement> members = new LinkedList<>();

  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }

  /**
   * Appends without calling acceptsChild, so any type check is the caller's job. Insertion order
   * is output order.
   */
  public void addMember(OfficeElement member) {
    members.add(member);
  }

	public boolean acceptsChild(OfficeElement element) {
    // throws on a null element
    element.getClass();
    return false;
	}

  /**
   * unnamed must be non-null. Otherwise toString throws, the exception is printed to System.err,
   * and serialize rethrows it wrapped in a RuntimeException.
   */
  @Override
  public void serialize(OfficeElement e, XmlSerializer s, String tagName) {

    try {
      ST_OLELinkTypeType o = (ST_OLELinkTypeType)e;
      s.startTag("urn:schemas-microsoft-com:office:office", tagName);

        // The empty namespace string writes the attribute without a namespace, unlike the tag,
        // which uses the office namespace.
        s.attribute("", "unnamed", o.unnamed.toString());
        Iterator<OfficeElement> i = o.getMembers();
        while (i.hasNext()) {
          OfficeElement oo = i.next();
          oo.serialize(oo, s, oo.getTagName());
        }

      s.endTag("urn:schemas-microsoft-com:office:office", tagName);
   } catch (Exception oe) {
     System.err.println("ST_OLELinkTypeType");
     System.err.println(oe);
     throw new RuntimeException(oe);
  }
  }
}
