/*
 * Represents a DrawingML paragraph as an ordered list of child elements, with no attributes of its
 * own. The order of the list is the order of the output, so callers must add children in the
 * sequence they should appear. serialize writes them between the start and end tags.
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
public class CT_TextParagraph extends OfficeElement
{

    private static final long serialVersionUID = -1;

    @Nonnull
    private List<OfficeElement> members;

    public CT_TextParagraph()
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
        // Accepts CT_TextParagraphProperties, CT_RegularTextRun, CT_TextLineBreak, CT_TextField
        // and CT_TextCharacterProperties, including their subclasses; a null element throws at
        // getClass.
        return CT_TextParagraphProperties.class.isAssignableFrom(elementClass) || CT_RegularTextRun.class.isAssignableFrom(elementClass) || CT_TextLineBreak.class.isAssignableFrom(elementClass) || CT_TextField.class.isAssignableFrom(elementClass) || CT_TextCharacterProperties.class.isAssignableFrom(elementClass);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName)
    {
        try
        {
            CT_TextParagraph paragraph = (CT_TextParagraph)element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
            for(Iterator<OfficeElement> iterator = paragraph.memberIterator(); iterator.hasNext();)
            {
                OfficeElement child = iterator.next();
                // Children are written exactly in addMember order; nothing here sorts or validates
                // them.
                child.serialize(child, serializer, child.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }
        catch(Exception exception)
        {
            // Errors are printed and not rethrown, as in the other elements that lack a rethrow.
            System.err.println("CT_TextParagraph");
            System.err.println(exception);
        }
    }
}
