/*
 * Holds optional paragraph-level attributes and ordered child elements, such as spacing, bullet
 * settings, tab stops and character properties, and writes them as one DrawingML element. All
 * eleven attribute fields are public and start null, so a fresh instance serializes as a bare
 * start tag, its members, and the end tag. serialize writes the attributes first and the members
 * second, in insertion order. acceptsChild lists the expected child types, but addMember adds any
 * element without consulting it.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextParagraphProperties extends OfficeElement
{

    private static final long serialVersionUID = -1;

    /**
     * Children in insertion order; the order of addMember calls is the order in which they are
     * written.
     */
    @Nonnull
    private List<OfficeElement> members;
    @Nullable
    public Integer marL;
    @Nullable
    public Integer marR;
    @Nullable
    public Integer lvl;
    @Nullable
    public Integer indent;
    @Nullable
    public String algn;
    @Nullable
    public String defTabSz;
    @Nullable
    public Boolean rtl;
    @Nullable
    public Boolean eaLnBrk;
    @Nullable
    public String fontAlgn;
    @Nullable
    public Boolean latinLnBrk;
    @Nullable
    public Boolean hangingPunct;

    public CT_TextParagraphProperties()
    {
        // Unlike CT_TextCharacterProperties, no attribute gets a default here.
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
        // Checks the argument's class against each listed type with isAssignableFrom, so
        // subclasses also pass. CT_TextSpacing appears three times, so any spacing child passes. A
        // null element throws at getClass.
        return CT_TextSpacing.class.isAssignableFrom(elementClass) || CT_TextSpacing.class.isAssignableFrom(elementClass) || CT_TextSpacing.class.isAssignableFrom(elementClass) || CT_TextBulletColorFollowText.class.isAssignableFrom(elementClass) || CT_Color.class.isAssignableFrom(elementClass) || CT_TextBulletSizeFollowText.class.isAssignableFrom(elementClass) || CT_TextBulletSizePercent.class.isAssignableFrom(elementClass) || CT_TextBulletSizePoint.class.isAssignableFrom(elementClass) || CT_TextBulletTypefaceFollowText.class.isAssignableFrom(elementClass) || CT_TextFont.class.isAssignableFrom(elementClass) || CT_TextNoBullet.class.isAssignableFrom(elementClass) || CT_TextAutonumberBullet.class.isAssignableFrom(elementClass) || CT_TextCharBullet.class.isAssignableFrom(elementClass) || CT_TextBlipBullet.class.isAssignableFrom(elementClass) || CT_TextTabStopList.class.isAssignableFrom(elementClass) || CT_TextCharacterProperties.class.isAssignableFrom(elementClass) || CT_OfficeArtExtensionList.class.isAssignableFrom(elementClass);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName)
    {
        try
        {
            // The argument is cast and written, not this; a wrong type throws before any output.
            CT_TextParagraphProperties properties = (CT_TextParagraphProperties)element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
            // Each of the eleven attributes is written only when it has been assigned; unset ones
            // are omitted.
            if(properties.marL != null) serializer.attribute("", "marL", properties.marL.toString());
            if(properties.marR != null) serializer.attribute("", "marR", properties.marR.toString());
            if(properties.lvl != null) serializer.attribute("", "lvl", properties.lvl.toString());
            if(properties.indent != null) serializer.attribute("", "indent", properties.indent.toString());
            if(properties.algn != null) serializer.attribute("", "algn", properties.algn.toString());
            if(properties.defTabSz != null) serializer.attribute("", "defTabSz", properties.defTabSz.toString());
            if(properties.rtl != null) serializer.attribute("", "rtl", properties.rtl.toString());
            if(properties.eaLnBrk != null) serializer.attribute("", "eaLnBrk", properties.eaLnBrk.toString());
            if(properties.fontAlgn != null) serializer.attribute("", "fontAlgn", properties.fontAlgn.toString());
            if(properties.latinLnBrk != null) serializer.attribute("", "latinLnBrk", properties.latinLnBrk.toString());
            if(properties.hangingPunct != null) serializer.attribute("", "hangingPunct", properties.hangingPunct.toString());
            // Every attribute must be written before the first child, because XmlPull accepts
            // attribute calls only directly after startTag.
            for(Iterator<OfficeElement> iterator = properties.memberIterator(); iterator.hasNext();)
            {
                OfficeElement child = iterator.next();
                child.serialize(child, serializer, child.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }
        catch(Exception exception)
        {
            // Errors are printed and not rethrown; a failure in an attribute or a child leaves the
            // start tag open in the output.
            System.err.println("CT_TextParagraphProperties");
            System.err.println(exception);
        }
    }
}
