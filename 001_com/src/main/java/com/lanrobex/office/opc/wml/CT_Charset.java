/*
 * Writes an element with two optional attributes and any child elements through an XmlPull
 * serializer. serialize opens the tag, adds val then characterSet when each is set, writes the
 * children in insertion order and closes the tag.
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
 * Element whose two optional attributes, val and characterSet, are each written only when set.
 */
@NotThreadSafe
public class CT_Charset extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nullable
	public String characterSet;
	@Nullable
	public String val;
	/**
	 * Children in the order addMember received them, written after the attributes.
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
	 * Always false, so no child type is reported as allowed; addMember does not consult it.
	 */
	public boolean canContain(OfficeElement e) {
		return false;
	}

    @Override
    public void serialize(OfficeElement e, XmlSerializer xmlOut, String tag)
    {
        try
        {

            // e must be a CT_Charset, normally this object; otherwise ClassCastException is
            // wrapped and rethrown below.
            CT_Charset obj = (CT_Charset)e;

            xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
            {

                // val always precedes characterSet, whatever the field order. For example,
                // characterSet set with val null gives a single characterSet attribute, and both
                // null gives none.
                if (obj.val != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", obj.val.toString());

                if (obj.characterSet != null)
                    xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "characterSet", obj.characterSet.toString());

                // Children follow the attributes, since an XmlPull serializer rejects attributes
                // after content has begun.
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
            // Exceptions are printed under the class name and rethrown unchecked.
            System.err.println("CT_Charset");
            System.err.println(ex);
            // The RuntimeException carries the original exception as its cause.
            throw new RuntimeException(ex);
        }
    }

}
