/*
 * Writes a border element to an XmlPull serializer from its public fields, then any child
 * elements, inside one start and end tag pair. serialize drives the whole pass. Attributes come
 * first in a fixed order, then each member added through addMember writes itself, then the tag is
 * closed.
 */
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

/**
 * Border element. Attributes are written starting with val, which must be non-null. Optional
 * attributes whose fields are null are omitted.
 */
@NotThreadSafe
public class CT_Border extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nullable
	public String color;
	@Nullable
	public String frame;
	@Nullable
	public String shadow;
	@Nullable
	public BigInteger space;
	@Nullable
	public BigInteger sz;
	@Nullable
	public String themeColor;
	@Nullable
	public String themeShade;
	@Nullable
	public String themeTint;
	@Nonnull
	public String val;
	/**
	 * Children in insertion order, written after all attributes.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * No element is accepted as a child by this test, and addMember does not call it.
	 */
	public boolean canContain(OfficeElement e) {
		return false;
	}

    @Override
    public void serialize(OfficeElement e, XmlSerializer xmlOut, String tag)
    {
        try
        {

            // e is expected to be a CT_Border, normally this object itself; any other type throws
            // ClassCastException into the catch.
            CT_Border obj = (CT_Border)e;

            xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
            {

                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", obj.val.toString());

                // Optional attributes go out in the order color, themeColor, themeTint,
                // themeShade, sz, space, shadow, frame, which differs from the field declaration
                // order. For example, val "single" with sz 4 and space 0 gives exactly three
                // attributes: val, sz and space.
                if (obj.color != null) xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color", obj.color.toString());

                if (obj.themeColor != null) xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor", obj.themeColor.toString());

                if (obj.themeTint != null) xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint", obj.themeTint.toString());

                if (obj.themeShade != null) xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade", obj.themeShade.toString());

                // sz and space are BigInteger, written in decimal through toString.
                if (obj.sz != null) xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz", obj.sz.toString());

                if (obj.space != null) xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space", obj.space.toString());

                if (obj.shadow != null) xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow", obj.shadow.toString());

                if (obj.frame != null) xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame", obj.frame.toString());

                // This loop must stay after every attribute call, since an XmlPull serializer
                // rejects attributes once content has started inside the tag.
                for (Iterator<OfficeElement> iter = obj.memberIterator(); iter.hasNext(); )
                {
                    OfficeElement ele = iter.next();

                    ele.serialize(ele, xmlOut, ele.getTagName());

                }
            }
            xmlOut.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);

        }

        catch (Exception ex)
        {
            // Failures are printed under the class name and not rethrown, so serialize returns
            // normally.
            System.err.println("CT_Border");
            System.err.println(ex);
        }
    }

}
