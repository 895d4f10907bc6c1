/*
 * Represents a DrawingML text field element: a required id attribute, an optional type attribute,
 * and ordered child elements. serialize writes them as a start tag, the attributes, the members
 * and the end tag. acceptsChild expects character properties, paragraph properties or stringType
 * children, but addMember does not apply it.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextField extends OfficeElement
{

    private static final long serialVersionUID = -1;

    @Nonnull
    private List<OfficeElement> members;
    @Nonnull
    public String id;
    @Nullable
    public String type;

    public CT_TextField()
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
        // Accepts instances of the three listed classes or their subclasses; a null element throws
        // at getClass.
        return CT_TextCharacterProperties.class.isAssignableFrom(elementClass) || CT_TextParagraphProperties.class.isAssignableFrom(elementClass) || stringType.class.isAssignableFrom(elementClass);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName)
    {
        try
        {
            CT_TextField field = (CT_TextField)element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
            // The constructor sets neither id nor type. id must be assigned before serializing;
            // a null id throws inside the try and leaves the element unterminated. A null type is omitted.
            serializer.attribute("", "id", field.id.toString());
            if(field.type != null)
                serializer.attribute("", "type", field.type.toString());
            for(Iterator<OfficeElement> iterator = field.memberIterator(); iterator.hasNext();)
            {
                OfficeElement child = iterator.next();
                // Children are written in the order addMember received them, each under its own
                // tag name.
                child.serialize(child, serializer, child.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }
        catch(Exception exception)
        {
            // Unlike most sibling elements, this catch rethrows the error wrapped in a
            // RuntimeException after printing it, so a missing id or a failing child reaches the
            // caller.
            System.err.println("CT_TextField");
            System.err.println(exception);
            throw new RuntimeException(exception);
        }
    }
}
