/*
 * Collects pivot-field elements under one SpreadsheetML element. serialize opens the tag, writes
 * count when it is set, lets each member write itself in insertion order, and closes the tag.
 * Failures are printed and not rethrown, so the caller returns normally.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PivotFields
    extends OfficeElement
{

    public Iterator < OfficeElement > getMembers ()
    {
        return members.iterator ();
    }


    /**
     * Appends with no type check. acceptsChild, which allows only CT_PivotField, is not consulted.
     */
    public void addMember (OfficeElement elem)
    {
        members.add (elem);
    }


    public boolean acceptsChild (OfficeElement child)
    {
        // True only for CT_PivotField or a subclass. False for null.
        return (CT_PivotField.class.isInstance (child))
            ;
    }


    @Override
    public void serialize (OfficeElement ele, XmlSerializer serializer,
        String elementName)
    {
        try
        {
            CT_PivotFields item = (CT_PivotFields) ele;
            serializer
                .startTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

            // count is written as stored and not taken from the member list, so ten fields call
            // for count 10. If count is null, the attribute is omitted.
            if (item.count != null)
            {
                serializer.attribute ("", "count", item.count.toString ());
            }
            Iterator < OfficeElement > iterator = item.getMembers ();
            while (iterator.hasNext ())
            {
                OfficeElement subItem = iterator
                    .next ();
                // Each field writes its own attributes and children. A CT_PivotField failure
                // arrives here as a RuntimeException and is caught below, which ends this loop.
                subItem.serialize (subItem, serializer, subItem.getTagName ());
            }
            serializer
                .endTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

        }
        catch (Exception e)
        {
            System.err.println ("CT_PivotFields");
            System.err.println (e);
        }
    }

    @Nullable
    public Long count;
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List < OfficeElement > members =
        new LinkedList < OfficeElement > ();
}
