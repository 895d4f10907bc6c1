package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Bookmark extends OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nullable
    public String displacedByCustomXml;

    @Nonnull
    public BigInteger id;

    @Nonnull
    public String name;

    @Nullable
    public BigInteger colFirst;

    @Nullable
    public BigInteger colLast;

	@Nonnull
  private List<OfficeElement> members = new LinkedList<>();

  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    members.add(member);
  }

	/**
	 * A bookmark takes no children, but members added anyway are still serialized.
	 */
	public boolean acceptsChild(OfficeElement element) {
    // throws on a null element
    element.getClass();
    return false;
	}

  @Override
  public void serialize(OfficeElement e, XmlSerializer s, String tagName) {

    try {
      CT_Bookmark o = (CT_Bookmark)e;
      s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

        // The attributes go out as id, displacedByCustomXml, colFirst, colLast, name, which
        // differs from field order. id and name must be non-null; the optional three are written only
        // when set. A null required field throws, the rest are skipped, and the error is printed.
        // BigInteger values print in decimal, so 7 becomes "7".
        s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", o.id.toString());
        if (o.displacedByCustomXml != null)
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml", o.displacedByCustomXml.toString());
        if (o.colFirst != null)
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst", o.colFirst.toString());
        if (o.colLast != null)
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast", o.colLast.toString());
        s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", o.name.toString());
        Iterator<OfficeElement> i = o.getMembers();
        while (i.hasNext()) {
          OfficeElement oo = i.next();
          oo.serialize(oo, s, oo.getTagName());
        }

      s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception oe) {
     System.err.println("CT_Bookmark");
     System.err.println(oe);
  }
  }
}
