/*
 * Describes one pivot dimension as an element with measure, name, uniqueName and caption
 * attributes and no accepted child types. serialize writes all four attributes unconditionally,
 * then any members, then the end tag. Failures are printed and not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PivotDimension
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
        // Returns false for every non-null child, and getClass throws NullPointerException for
        // null. addMember skips this check, so members added anyway are still written.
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
            CT_PivotDimension item = (CT_PivotDimension) ele;
            serializer
                .startTag (
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main",
                    elementName);

            // All four attributes are written on every call. name, uniqueName and caption start
            // out null, so a caller must assign each one before serializing. Otherwise toString
            // throws, the catch prints the error, and output stops after the start tag and any
            // earlier attributes.
            serializer.attribute ("", "measure", item.measure.toString ());
            serializer.attribute ("", "name", item.name.toString ());
            serializer
                .attribute ("", "uniqueName", item.uniqueName.toString ());
            serializer.attribute ("", "caption", item.caption.toString ());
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
            System.err.println ("CT_PivotDimension");
            System.err.println (e);
        }
    }

    @Nullable
    public Boolean measure = ITypeFormatter.BOOLEAN.parse ("false");
    @Nonnull
    public String name;
    @Nonnull
    public String uniqueName;
    @Nonnull
    public String caption;
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List < OfficeElement > members =
        new LinkedList < OfficeElement > ();
}
