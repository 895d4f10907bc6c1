package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.a.c;
import javax.annotation.g;
import javax.annotation.h;

import org.xmlpull.v1.XmlSerializer;

/**
 * Merge change record. All five attributes are written unconditionally, so author, date, id,
 * vMerge and vMergeOrig must all be non-null.
 */
@c
public class CT_CellMergeTrackChange extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@g
	public String author;
	@h
	public Date date;
	@g
	public BigInteger id;
	@h
	public String vMerge;
	@h
	public String vMergeOrig;
	@g
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * No child element type is accepted. addMember does not check this.
	 */
	public boolean canContain(OfficeElement e) {
		return false;
	}

    @Override
    public void serialize(OfficeElement e, XmlSerializer xmlOut, String tag)
    {
        try
        {

            CT_CellMergeTrackChange obj = (CT_CellMergeTrackChange)e;

            xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
            {

                // id comes first. Every attribute must be written before the member loop begins.
                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", obj.id.toString());

                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", obj.author.toString());

                // The date is written as an XML date-time in UTC.
                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", formatDateTime(obj.date));

                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vMerge", obj.vMerge.toString());

                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vMergeOrig", obj.vMergeOrig.toString());

                for (Iterator<OfficeElement> iter = obj.memberIterator(); iter.hasNext(); )
                {
                    OfficeElement ele = (OfficeElement)iter.next();

                    ele.serialize(ele, xmlOut, ele.getTagName());

                }
            }
            xmlOut.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);

        }

        catch (Exception ex)
        {
            // Exceptions are printed to stderr and swallowed.
            System.err.println("CT_CellMergeTrackChange");
            System.err.println(ex);
        }
    }

}
