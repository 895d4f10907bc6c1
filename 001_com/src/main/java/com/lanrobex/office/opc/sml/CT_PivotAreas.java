/*
 * Groups pivot-area elements under one SpreadsheetML element. serialize opens the tag in the main
 * namespace, writes count when it is set, lets each member write itself in insertion order, and
 * closes the tag. addMember does not consult acceptsChild, so any element that is added gets
 * written.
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
public class CT_PivotAreas
    extends OfficeElement
{

    /**
     * Iterates the live list, so calling remove through this iterator deletes from what serialize
     * writes.
     */
    public Iterator < OfficeElement > getMembers ()
    {
        return members.iterator ();
    }


    public void addMember (OfficeElement elem)
    {
        members.add (elem);
    }


    /**
     * True for CT_PivotArea or a subclass. False for null, because isInstance(null) returns false.
     */
    public boolean acceptsChild (OfficeElement child)
    {
        return (CT_PivotArea.class.isInstance (child))
            ;
    }


    @Override
    public void serialize (OfficeElement ele, XmlSerializer serializer,
        String elementName)
    {
        try
        {
            // An argument that is not a CT_PivotAreas throws ClassCastException before any output,
            // and the catch reports it.
            CT_PivotAreas item = (CT_PivotAreas) ele;
            serializer
                .startTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

            // count is written exactly as stored and never derived from the members, so the caller
            // keeps it in step, e.g. 3 for three areas. A null count leaves the optional attribute
            // out.
            if (item.count != null)
            {
                serializer.attribute ("", "count", item.count.toString ());
            }
            Iterator < OfficeElement > iterator = item.getMembers ();
            while (iterator.hasNext ())
            {
                OfficeElement subItem = iterator
                    .next ();
                subItem.serialize (subItem, serializer, subItem.getTagName ());
            }
            serializer
                .endTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

        }
        catch (Exception e)
        {
            // Failures are printed and not rethrown. The caller returns normally, with output
            // stopped wherever the error struck, which may be just after the start tag.
            System.err.println ("CT_PivotAreas");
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
