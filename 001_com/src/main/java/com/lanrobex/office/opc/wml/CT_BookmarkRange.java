/*
 * Writes a bookmark-range element through an XmlPull serializer. serialize opens the tag and emits
 * attributes from the public fields. It then hands each child in members to that child's own
 * serialize and closes the tag. Children are added with addMember and kept in insertion order.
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
 * Bookmark range element. The id attribute is written unconditionally, so id must be non-null
 * before serialize is called; displacedByCustomXml, colFirst and colLast are written only when set.
 */
@NotThreadSafe
public class CT_BookmarkRange extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nullable
	public BigInteger colFirst;
	@Nullable
	public BigInteger colLast;
	@Nullable
	public String displacedByCustomXml;
	@Nonnull
	public BigInteger id;
	/**
	 * Holds children in the order addMember received them, and serialize writes them in that order
	 * after all attributes.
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

            // serialize is called with the element to write as e, so e must be a CT_BookmarkRange;
            // any other type throws ClassCastException, which lands in the catch below.
            CT_BookmarkRange obj = (CT_BookmarkRange)e;

            xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
            {

                    // BigInteger.toString gives the decimal form, so an id of 12 is written as
                    // "12". A null id throws NullPointerException before any other attribute is
                    // written.
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", obj.id.toString());

                    if (obj.displacedByCustomXml != null)
                        xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml", obj.displacedByCustomXml.toString());

                    if (obj.colFirst != null)
                        xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst", obj.colFirst.toString());

                    if (obj.colLast != null)
                        xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast", obj.colLast.toString());

                // Children follow every attribute because an XmlPull serializer accepts attributes
                // only before any content of the open tag. Each child is both receiver and
                // argument, so its own override runs with its own tag name.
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
            // The exception is printed here and not rethrown, so the caller sees serialize return
            // normally.
            System.err.println("CT_BookmarkRange");
            System.err.println(ex);
        }
    }

}
