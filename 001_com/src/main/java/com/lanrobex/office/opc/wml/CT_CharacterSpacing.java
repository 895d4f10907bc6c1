/*
 * Writes an element whose single required attribute val comes from the public field, followed by
 * any child elements added through addMember. serialize does the whole pass and rethrows failures
 * wrapped in RuntimeException.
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
public class CT_CharacterSpacing extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * Written on every call, so it must be set before serialize; a null val ends in a wrapped
	 * NullPointerException.
	 */
	@Nonnull
	public String val;
	/**
	 * Children in insertion order, written after val.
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

            // e must be a CT_CharacterSpacing, or ClassCastException is wrapped and rethrown
            // below.
            CT_CharacterSpacing obj = (CT_CharacterSpacing)e;

            xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
            {

                xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", obj.val.toString());

                // Children come after val because an XmlPull serializer rejects attributes once
                // content has started.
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
            // Failures are printed and passed on to the caller.
            System.err.println("CT_CharacterSpacing");
            System.err.println(ex);
            // The wrapped exception keeps the original as its cause.
            throw new RuntimeException(ex);
        }
    }

}
