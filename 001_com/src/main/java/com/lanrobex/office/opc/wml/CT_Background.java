/*
 * Models a background element with four optional colour attributes and drawing children in the
 * WordprocessingML main namespace. Callers set any subset of the fields and add children with
 * addMember. serialize then opens the tag, writes only the non-null attributes, in the order
 * color, themeColor, themeTint, themeShade, emits each member in insertion order and closes the
 * tag.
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
public class CT_Background extends OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nullable
    public String color;

    @Nullable
    public String themeColor;

    @Nullable
    public String themeTint;

    @Nullable
    public String themeShade;

	@Nonnull
  private List<OfficeElement> members = new LinkedList<>();

  public Iterator<OfficeElement> getMembers() {
    return members.iterator();
  }

  public void addMember(OfficeElement member) {
    members.add(member);
  }

	/**
	 * Only CT_Drawing or a subclass is accepted. A null element throws at getClass.
	 */
	public boolean acceptsChild(OfficeElement element) {
    Class<?> c = element.getClass();
    return CT_Drawing.class.isAssignableFrom(c);
	}

  @Override
  public void serialize(OfficeElement e, XmlSerializer s, String tagName) {

    try {
      CT_Background o = (CT_Background)e;
      s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

        // Colour fields are optional; a null field is not written as an attribute.
        if (o.color != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color", o.color.toString());
        // For example, with only color set to "FF0000", the start tag carries just color="FF0000".
        // With every field null, it carries no attributes.
        if (o.themeColor != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor", o.themeColor.toString());
        if (o.themeTint != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint", o.themeTint.toString());
        if (o.themeShade != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade", o.themeShade.toString());
        // Children are written after all attributes, because the serializer accepts attributes
        // only before element content.
        Iterator<OfficeElement> i = o.getMembers();
        while (i.hasNext()) {
          OfficeElement oo = i.next();
          oo.serialize(oo, s, oo.getTagName());
        }

      s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception oe) {
     System.err.println("CT_Background");
     System.err.println(oe);
  }
  }
}
