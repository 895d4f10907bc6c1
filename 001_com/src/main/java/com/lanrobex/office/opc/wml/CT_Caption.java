/*
 * Writes a caption element through an XmlPull serializer from its public fields. serialize emits
 * name first, then pos, chapNum, heading, noLabel, numFmt and sep in that order when each is set.
 * It then writes the child elements added by addMember and closes the tag. Any exception is
 * printed and rethrown as a RuntimeException.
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
 * Caption element. The name attribute is written unconditionally, so it must be set before
 * serialize; the other attributes are written only when set.
 */
@NotThreadSafe
public class CT_Caption extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nullable
	public String chapNum;
	/**
	 * heading is written in decimal through BigInteger.toString, so a value of 2 becomes "2".
	 */
	@Nullable
	public BigInteger heading;
	@Nonnull
	public String name;
	@Nullable
	public String noLabel;
	@Nullable
	public String numFmt;
	@Nullable
	public String pos;
	@Nullable
	public String sep;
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
	 * Always false, so no child type is reported as allowed; addMember does not check it.
	 */
	public boolean canContain(OfficeElement e) {
		return false;
	}

    @Override
    public void serialize(OfficeElement e, XmlSerializer xmlOut, String tag)
    {
        try
        {

            // e must be a CT_Caption, normally this object; any other type throws
            // ClassCastException, which the catch rethrows wrapped.
            CT_Caption obj = (CT_Caption)e;

            xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
            {

                // Written on every call, so a null name throws NullPointerException here, before
                // any optional attribute.
                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", obj.name.toString());

                // The order here is fixed by the code, not by field declaration. For example, name
                // "Figure" and pos "below" with everything else null gives exactly two attributes,
                // name then pos.
                if (obj.pos != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pos", obj.pos.toString());

                if (obj.chapNum != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapNum", obj.chapNum.toString());

                if (obj.heading != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "heading", obj.heading.toString());

                if (obj.noLabel != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "noLabel", obj.noLabel.toString());

                if (obj.numFmt != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numFmt", obj.numFmt.toString());

                if (obj.sep != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sep", obj.sep.toString());

                // Children must follow all attributes, since an XmlPull serializer rejects
                // attributes after content has begun.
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
            // Exceptions end serialization of this element and are printed and rethrown.
            System.err.println("CT_Caption");
            System.err.println(ex);
            // The original exception is kept as the cause of the RuntimeException.
            throw new RuntimeException(ex);
        }
    }

}
