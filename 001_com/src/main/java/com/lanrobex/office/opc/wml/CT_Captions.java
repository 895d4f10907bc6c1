/*
 * Writes a container element that has no attributes of its own. serialize opens the tag, lets each
 * child added through addMember write itself in insertion order, and closes the tag. canContain
 * reports which child types fit.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Captions extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * Children in insertion order; this list is the element's only content.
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
	 * Returns true only for CT_Caption or CT_AutoCaptions instances, including subclasses because
	 * isInstance is used, and false for null. addMember itself appends without calling it.
	 */
	public boolean canContain(OfficeElement e) {

		if(CT_Caption.class.isInstance(e) || 
				CT_AutoCaptions.class.isInstance(e)){
			return true;
		}

		return false;
	}

    @Override
    public void serialize(OfficeElement e, XmlSerializer xmlOut, String tag)
    {
        try
        {

            // The cast is needed only to reach memberIterator; a non-CT_Captions argument throws
            // ClassCastException into the catch.
            CT_Captions obj = (CT_Captions)e;

            xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
            {

                // Each child writes itself under its own tag name, so an empty list gives an empty
                // element.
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
            // Failures are printed and rethrown.
            System.err.println("CT_Captions");
            System.err.println(ex);
            // The RuntimeException keeps the original as its cause.
            throw new RuntimeException(ex);
        }
    }

}
