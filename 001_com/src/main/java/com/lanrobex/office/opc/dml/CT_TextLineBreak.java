/*
 * Represents a DrawingML line break element with no attributes; its only expected child type is
 * character properties. serialize writes a start tag, each member in insertion order, and the end
 * tag. addMember appends without checking acceptsChild.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextLineBreak extends OfficeElement
{

    private static final long serialVersionUID = -1;

    @Nonnull
    private List<OfficeElement> members;

    public CT_TextLineBreak()
    {
        members = new LinkedList<>();
    }

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    public void addMember(OfficeElement officeelement)
    {
        members.add(officeelement);
    }

    public boolean acceptsChild(OfficeElement element)
    {
        Class<?> elementClass = element.getClass();
        // True for CT_TextCharacterProperties or any subclass of it; a null element throws at
        // getClass.
        return CT_TextCharacterProperties.class.isAssignableFrom(elementClass);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName)
    {
        try
        {
            // Casts the argument rather than using this; a wrong type throws before any output,
            // and the catch prints the error.
            CT_TextLineBreak lineBreak = (CT_TextLineBreak)element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
            for(Iterator<OfficeElement> iterator = lineBreak.memberIterator(); iterator.hasNext();)
            {
                OfficeElement child = iterator.next();
                child.serialize(child, serializer, child.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }
        catch(Exception exception)
        {
            // Errors are printed to standard error and the method returns normally.
            System.err.println("CT_TextLineBreak");
            System.err.println(exception);
        }
    }
}
