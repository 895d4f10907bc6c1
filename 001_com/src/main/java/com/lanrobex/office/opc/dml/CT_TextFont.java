/*
 * Represents a DrawingML font reference: a required typeface, an optional panose, pitchFamily and
 * charset attributes that start with defaults, and any member elements. serialize writes the start
 * tag, those attributes, the members in insertion order, and the end tag. acceptsChild accepts no
 * child type, yet addMember still adds without checking it.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextFont extends OfficeElement
{

    private static final long serialVersionUID = -1;

    @Nonnull
    private List<OfficeElement> members;
    @Nonnull
    public String typeface;
    @Nullable
    public String panose;
    @Nullable
    public Byte pitchFamily;
    @Nullable
    public Byte charset;

    public CT_TextFont()
    {
        members = new LinkedList<>();
        // Both defaults are parsed from literal strings through ITypeFormatter.BYTE. serialize
        // writes these two attributes without a null check, so they must stay non-null.
        pitchFamily = ITypeFormatter.BYTE.parse("0");
        charset = ITypeFormatter.BYTE.parse("1");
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
        // throws on a null element
        element.getClass();
        // No child type is accepted here, and addMember does not consult this check.
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName)
    {
        try
        {
            CT_TextFont font = (CT_TextFont)element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
            // typeface has no default, so it must be assigned before serializing. Otherwise
            // toString throws after the start tag is already out, and the catch swallows the
            // failure. panose is optional and written only when set.
            serializer.attribute("", "typeface", font.typeface.toString());
            if(font.panose != null)
                serializer.attribute("", "panose", font.panose.toString());
            // These two are written even when left at their defaults. If a caller sets either one
            // to null, toString throws, and the catch prints the error without rethrowing it.
            serializer.attribute("", "pitchFamily", font.pitchFamily.toString());
            serializer.attribute("", "charset", font.charset.toString());
            for(Iterator<OfficeElement> iterator = font.memberIterator(); iterator.hasNext();)
            {
                OfficeElement child = iterator.next();
                child.serialize(child, serializer, child.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }
        catch(Exception exception)
        {
            System.err.println("CT_TextFont");
            System.err.println(exception);
        }
    }
}
