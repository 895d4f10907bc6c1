/*
 * Writes a bottom page border element through an XmlPull serializer, using the object's public
 * fields as its only input. serialize emits val, then the optional border attributes in the main
 * WordprocessingML namespace. Next come three optional attributes in the relationships namespace,
 * then any child elements gathered by addMember, and finally the end tag. Nothing is kept between
 * calls, so calling serialize twice on the same object writes the same output twice.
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
 * Page border element that adds id, bottomLeft and bottomRight to the plain border attributes. val
 * is written unconditionally and may not be null; the other eleven are written only when set.
 */
@NotThreadSafe
public class CT_BottomPageBorder extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * bottomLeft, bottomRight and id are the three fields written in the relationships namespace
	 * rather than the main one, and a null value leaves the attribute out.
	 */
	@Nullable
	public String bottomLeft;
	@Nullable
	public String bottomRight;
	@Nullable
	public String color;
	@Nullable
	public String frame;
	@Nullable
	public String id;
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
	 * Children in the order addMember received them, written after every attribute.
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
	 * Always false, so no child type is reported as allowed; addMember appends without consulting
	 * this check.
	 */
	public boolean canContain(OfficeElement e) {
		return false;
	}

    @Override
    public void serialize(OfficeElement e, XmlSerializer xmlOut, String tag)
    {
        try
        {

            // e must be a CT_BottomPageBorder, normally this object; any other type throws
            // ClassCastException, which the catch below prints.
            CT_BottomPageBorder obj = (CT_BottomPageBorder)e;

            xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
            {

                // val is written first on every call. A null val throws NullPointerException,
                // which is printed below, and then serialize returns normally.
                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", obj.val.toString());

                if (obj.color != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color", obj.color.toString());

                if (obj.themeColor != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor", obj.themeColor.toString());

                if (obj.themeTint != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint", obj.themeTint.toString());

                if (obj.themeShade != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade", obj.themeShade.toString());

                if (obj.sz != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz", obj.sz.toString());

                if (obj.space != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space", obj.space.toString());

                if (obj.shadow != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow", obj.shadow.toString());

                if (obj.frame != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame", obj.frame.toString());

                // These three keep the same local names as ordinary attributes but use the
                // relationships namespace URI, so they are distinct from main-namespace
                // attributes. For example, id "r1" with val "single" gives val in the main
                // namespace and id in the relationships namespace.
                if (obj.id != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", obj.id.toString());

                if (obj.bottomLeft != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "bottomLeft", obj.bottomLeft.toString());

                if (obj.bottomRight != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "bottomRight", obj.bottomRight.toString());

                // Children come after all eleven possible attribute calls, because an XmlPull
                // serializer accepts attributes only before any content of the open tag.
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
            // Printed and not rethrown, so the caller cannot tell from the return that writing
            // stopped.
            System.err.println("CT_BottomPageBorder");
            System.err.println(ex);
        }
    }

}
