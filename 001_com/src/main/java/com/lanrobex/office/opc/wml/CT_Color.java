/*
 * Writes a color element within one tag pair. serialize emits val, then themeColor, themeTint and
 * themeShade when each is set, then each child added through addMember. Failures are printed and
 * rethrown.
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

/**
 * Color element. val is written unconditionally, so it must be non-null; the three theme attributes
 * are written only when set.
 */
@NotThreadSafe
public class CT_Color extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * Each theme field maps to an attribute of the same name, and a null value omits it.
	 */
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
	 * Always false; addMember appends without consulting it.
	 */
	public boolean canContain(OfficeElement e) {
		return false;
	}

    @Override
    public void serialize(OfficeElement e, XmlSerializer xmlOut, String tag)
    {
        try
        {

            // e must be a CT_Color, or ClassCastException is wrapped and rethrown below.
            CT_Color obj = (CT_Color)e;

            xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
            {

                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", obj.val.toString());

                // The theme attributes go out as themeColor, themeTint, themeShade, not in
                // declaration order. For example, val "auto" with only themeColor "accent1" set
                // writes val then themeColor.
                if (obj.themeColor != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor", obj.themeColor.toString());

                if (obj.themeTint != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint", obj.themeTint.toString());

                if (obj.themeShade != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade", obj.themeShade.toString());

                // Children must follow every attribute, because an XmlPull serializer accepts
                // attributes only before content.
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
            // Failures are printed to stderr and rethrown.
            System.err.println("CT_Color");
            System.err.println(ex);
            // The original exception stays reachable through getCause.
            throw new RuntimeException(ex);
        }
    }

}
