/*
 * Writes a cell-merge change record through an XmlPull serializer. Inside one start and end tag it
 * writes id, author, date, vMerge and vMergeOrig as attributes in that order, then the child
 * elements added by addMember. Failures are printed and not passed on.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CellMergeTrackChange extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nonnull
	public String author;
	/**
	 * Converted to text through formatDateTime rather than toString.
	 */
	@Nullable
	public Date date;
	/**
	 * Written in decimal through BigInteger.toString, so 7 becomes "7".
	 */
	@Nonnull
	public BigInteger id;
	@Nullable
	public String vMerge;
	@Nullable
	public String vMergeOrig;
	/**
	 * Children in insertion order, written after the five attributes.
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

            // e must be a CT_CellMergeTrackChange, or ClassCastException goes to the catch.
            CT_CellMergeTrackChange obj = (CT_CellMergeTrackChange)e;

            xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
            {

                // id and author come first, and a null in either throws NullPointerException that
                // ends in the catch below.
                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", obj.id.toString());

                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", obj.author.toString());

                // The date is written as an XML date-time in UTC.
                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", formatDateTime(obj.date));

                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vMerge", obj.vMerge.toString());

                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vMergeOrig", obj.vMergeOrig.toString());

                // This loop must stay after every attribute call, because an XmlPull serializer
                // accepts attributes only before any content.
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
            // Printed and not rethrown, so serialize returns normally to its caller.
            System.err.println("CT_CellMergeTrackChange");
            System.err.println(ex);
        }
    }

}
