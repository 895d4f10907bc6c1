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
public class CT_Attr extends OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nullable
    public String uri;

    @Nonnull
    public String name;

    @Nonnull
    public String val;

	@Nonnull
  private List<OfficeElement> members = new LinkedList<>();

  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }

  /**
   * This stores any element. acceptsChild rejects every element for this type, but it is not
   * called here.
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
      CT_Attr o = (CT_Attr)e;
      s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

        // uri is optional and is written only when set; name and val must be non-null. They are
        // written in that order. At the first null, toString throws and the exception is printed.
        // No later attributes or children are written.
        if (o.uri != null) {
          s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri", o.uri.toString());
        }
        s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", o.name.toString());
        s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", o.val.toString());
        Iterator<OfficeElement> i = o.getMembers();
        while (i.hasNext()) {
          OfficeElement oo = i.next();
          oo.serialize(oo, s, oo.getTagName());
        }

      s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception oe) {
     System.err.println("CT_Attr");
     System.err.println(oe);
  }
  }
}
