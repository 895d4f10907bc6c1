/*
 * Represents a DrawingML list-style element with no attributes that groups paragraph-properties
 * children and an optional extension list. serialize writes the start tag, each member in the
 * order added, and the end tag. Each child's tag comes from that child's own getTagName.
 * acceptsChild names the expected types, but addMember adds any element.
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
public class CT_TextListStyle extends OfficeElement
{

    private static final long serialVersionUID = -1;

    @Nonnull
    private List<OfficeElement> members;

    public CT_TextListStyle()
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
        // Every test except the last checks CT_TextParagraphProperties, so the method returns true
        // for that class, for CT_OfficeArtExtensionList, or for a subclass of either, and false
        // for anything else.
        return CT_TextParagraphProperties.class.isAssignableFrom(elementClass) || CT_TextParagraphProperties.class.isAssignableFrom(elementClass) || CT_TextParagraphProperties.class.isAssignableFrom(elementClass) || CT_TextParagraphProperties.class.isAssignableFrom(elementClass) || CT_TextParagraphProperties.class.isAssignableFrom(elementClass) || CT_TextParagraphProperties.class.isAssignableFrom(elementClass) || CT_TextParagraphProperties.class.isAssignableFrom(elementClass) || CT_TextParagraphProperties.class.isAssignableFrom(elementClass) || CT_TextParagraphProperties.class.isAssignableFrom(elementClass) || CT_TextParagraphProperties.class.isAssignableFrom(elementClass) || CT_OfficeArtExtensionList.class.isAssignableFrom(elementClass);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName)
    {
        try
        {
            CT_TextListStyle style = (CT_TextListStyle)element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
            for(Iterator<OfficeElement> iterator = style.memberIterator(); iterator.hasNext();)
            {
                OfficeElement child = iterator.next();
                // Children of the same class can only be told apart in the output by what each one
                // returns from getTagName.
                child.serialize(child, serializer, child.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }
        catch(Exception exception)
        {
            // Failures are printed and not rethrown, so the output may be left holding an unclosed
            // start tag.
            System.err.println("CT_TextListStyle");
            System.err.println(exception);
        }
    }
}
