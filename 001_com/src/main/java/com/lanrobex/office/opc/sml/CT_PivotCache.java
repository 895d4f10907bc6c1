/*
 * Represents one pivot cache reference: an element with a cacheId attribute and an id attribute in
 * the relationships namespace, followed by any added members. Unlike the container classes beside
 * it, serialize prints a failure and then rethrows it wrapped in RuntimeException.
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
public class CT_PivotCache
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
        // Returns false for every non-null child. A null child throws NullPointerException from
        // getClass instead. addMember does not call this check.
        Class clazz = child.getClass ();
        return (false)
            ;
    }


    @Override
    public void serialize (OfficeElement ele, XmlSerializer serializer,
        String elementName)
    {
        try
        {
            CT_PivotCache item = (CT_PivotCache) ele;
            serializer
                .startTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

            // cacheId and id are @Nonnull with no initializer. A null in either throws here, and
            // the catch passes the failure on to the caller.
            serializer.attribute ("", "cacheId", item.cacheId.toString ());
            // id is qualified with the relationships namespace, while cacheId uses the empty
            // namespace and so stays unqualified.
            serializer
                .attribute (
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                    "id", item.id.toString ());
            Iterator < OfficeElement > iterator = item.getMembers ();
            while (iterator.hasNext ())
            {
                OfficeElement subItem = iterator
                    .next ();
                // Members, if any were added, are written after both attributes and before the end
                // tag.
                subItem.serialize (subItem, serializer, subItem.getTagName ());
            }
            serializer
                .endTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

        }
        catch (Exception e)
        {
            System.err.println ("CT_PivotCache");
            System.err.println (e);
            // The method declares no checked exceptions, so wrapping is what lets serializer
            // failures reach the caller. The start tag and any attributes already written stay in
            // the output.
            throw new RuntimeException (e);
        }
    }

    @Nonnull
    public Long cacheId;
    @Nonnull
    public String id;
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List < OfficeElement > members =
        new LinkedList < OfficeElement > ();
}
