/*
 * Holds the record list of a pivot cache. serialize writes a count attribute, then each added
 * member in insertion order, then the end tag. Failures are printed and not rethrown.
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
public class CT_PivotCacheRecords
    extends OfficeElement
{

    public Iterator < OfficeElement > getMembers ()
    {
        return members.iterator ();
    }


    public void addMember (OfficeElement elem)
    {
        members.add (elem);
    }


    public boolean acceptsChild (OfficeElement child)
    {
        // True for CT_Record and CT_ExtensionList instances. addMember does not call this check.
        return (CT_Record.class.isInstance (child))
            || (CT_ExtensionList.class.isInstance (child))
            ;
    }


    @Override
    public void serialize (OfficeElement ele, XmlSerializer serializer,
        String elementName)
    {
        try
        {
            CT_PivotCacheRecords item = (CT_PivotCacheRecords) ele;
            serializer
                .startTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

            // count is written on every call and is not computed from the members, so 500 records
            // need count set to 500 by the caller. While count is still null, toString throws; the
            // catch prints the error and returns, and the start tag is left with no attributes,
            // children or end tag.
            serializer.attribute ("", "count", item.count.toString ());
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
            System.err.println ("CT_PivotCacheRecords");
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
