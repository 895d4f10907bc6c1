/*
 * Wraps the list of pivot cache references in one element that has no attributes of its own.
 * serialize opens the tag, has each member write itself in insertion order, and closes the tag.
 * Errors are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PivotCaches
    extends OfficeElement
{

    public Iterator < OfficeElement > getMembers ()
    {
        return members.iterator ();
    }


    public void addMember (OfficeElement elem)
    {
        // Appends without checking acceptsChild, so any element that is added gets written.
        members.add (elem);
    }


    public boolean acceptsChild (OfficeElement child)
    {
        // True only for CT_PivotCache or a subclass. Null is rejected.
        return (CT_PivotCache.class.isInstance (child))
            ;
    }


    @Override
    public void serialize (OfficeElement ele, XmlSerializer serializer,
        String elementName)
    {
        try
        {
            CT_PivotCaches item = (CT_PivotCaches) ele;
            serializer
                .startTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

            // With no members added, the result is an empty element: a start tag followed by an
            // end tag.
            Iterator < OfficeElement > iterator = item.getMembers ();
            while (iterator.hasNext ())
            {
                OfficeElement subItem = iterator
                    .next ();
                // A CT_PivotCache child rethrows its failure as a RuntimeException. The catch
                // below absorbs it, so the remaining caches are skipped.
                subItem.serialize (subItem, serializer, subItem.getTagName ());
            }
            serializer
                .endTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

        }
        catch (Exception e)
        {
            System.err.println ("CT_PivotCaches");
            System.err.println (e);
        }
    }

    private static final long serialVersionUID = -1L;
    @Nonnull
    private List < OfficeElement > members =
        new LinkedList < OfficeElement > ();
}
