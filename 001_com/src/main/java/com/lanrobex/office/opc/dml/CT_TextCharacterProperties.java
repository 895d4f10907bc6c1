/*
 * Holds the optional attributes and ordered child elements of a character-properties element and
 * writes them out as one DrawingML element. Callers set the public attribute fields directly.
 * serialize writes each non-null field on the start tag, then each member in insertion order, then
 * the end tag. acceptsChild reports which element types belong under this one, but addMember adds
 * any element without checking it. Four attributes get defaults in the constructor; the rest start
 * null and are left out until assigned.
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
public class CT_TextCharacterProperties extends OfficeElement
{

    private static final long serialVersionUID = -1;

    /**
     * Child elements in the order they were added; a LinkedList keeps insertion order, and
     * serialize writes them in that order.
     */
    @Nonnull
    private List<OfficeElement> members;
    @Nullable
    public Boolean kumimoji;
    @Nullable
    public String lang;
    @Nullable
    public String altLang;
    @Nullable
    public Integer sz;
    @Nullable
    public Boolean b;
    @Nullable
    public Boolean i;
    @Nullable
    public String u;
    @Nullable
    public String strike;
    @Nullable
    public Integer kern;
    @Nullable
    public String cap;
    @Nullable
    public String spc;
    @Nullable
    public Boolean normalizeH;
    @Nullable
    public String baseline;
    @Nullable
    public Boolean noProof;
    @Nullable
    public Boolean dirty;
    @Nullable
    public Boolean err;
    @Nullable
    public Boolean smtClean;
    @Nullable
    public Long smtId;
    @Nullable
    public String bmk;

    public CT_TextCharacterProperties()
    {
        members = new LinkedList<>();
        // dirty, err, smtClean and smtId are the only attributes seeded here, each from a literal
        // string parsed by ITypeFormatter. As long as parsing yields a value, they appear on every
        // written start tag unless a caller sets them back to null.
        dirty = ITypeFormatter.BOOLEAN.parse("true");
        err = ITypeFormatter.BOOLEAN.parse("false");
        smtClean = ITypeFormatter.BOOLEAN.parse("true");
        smtId = ITypeFormatter.LONG.parse("0");
    }

    /**
     * Returns the iterator of the internal list itself, not of a copy, so calling remove on it
     * changes this element's members.
     */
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
        // getClass throws NullPointerException on a null element. Because each test uses
        // isAssignableFrom, the named class and any of its subclasses are accepted; for example, a
        // subclass of CT_TextFont also passes.
        Class<?> elementClass = element.getClass();
        return CT_LineProperties.class.isAssignableFrom(elementClass) || CT_NoFillProperties.class.isAssignableFrom(elementClass) || CT_SolidColorFillProperties.class.isAssignableFrom(elementClass) || CT_GradientFillProperties.class.isAssignableFrom(elementClass) || CT_BlipFillProperties.class.isAssignableFrom(elementClass) || CT_PatternFillProperties.class.isAssignableFrom(elementClass) || CT_GroupFillProperties.class.isAssignableFrom(elementClass) || CT_EffectList.class.isAssignableFrom(elementClass) || CT_EffectContainer.class.isAssignableFrom(elementClass) || CT_Color.class.isAssignableFrom(elementClass) || CT_TextUnderlineLineFollowText.class.isAssignableFrom(elementClass) || CT_LineProperties.class.isAssignableFrom(elementClass) || CT_TextUnderlineFillFollowText.class.isAssignableFrom(elementClass) || CT_TextUnderlineFillGroupWrapper.class.isAssignableFrom(elementClass) || CT_TextFont.class.isAssignableFrom(elementClass) || CT_TextFont.class.isAssignableFrom(elementClass) || CT_TextFont.class.isAssignableFrom(elementClass) || CT_TextFont.class.isAssignableFrom(elementClass) || CT_Hyperlink.class.isAssignableFrom(elementClass) || CT_Hyperlink.class.isAssignableFrom(elementClass) || CT_Boolean.class.isAssignableFrom(elementClass) || CT_OfficeArtExtensionList.class.isAssignableFrom(elementClass);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName)
    {
        try
        {
            // A non-matching argument throws ClassCastException here, before the start tag, so
            // nothing is output and the catch prints the error.
            CT_TextCharacterProperties properties = (CT_TextCharacterProperties)element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
            // Only attributes that are set are written; unset (null) optional attributes are
            // omitted from the start tag.
            if(properties.kumimoji != null) serializer.attribute("", "kumimoji", properties.kumimoji.toString());
            if(properties.lang != null) serializer.attribute("", "lang", properties.lang.toString());
            if(properties.altLang != null) serializer.attribute("", "altLang", properties.altLang.toString());
            if(properties.sz != null) serializer.attribute("", "sz", properties.sz.toString());
            if(properties.b != null) serializer.attribute("", "b", properties.b.toString());
            if(properties.i != null) serializer.attribute("", "i", properties.i.toString());
            if(properties.u != null) serializer.attribute("", "u", properties.u.toString());
            if(properties.strike != null) serializer.attribute("", "strike", properties.strike.toString());
            if(properties.kern != null) serializer.attribute("", "kern", properties.kern.toString());
            if(properties.cap != null) serializer.attribute("", "cap", properties.cap.toString());
            if(properties.spc != null) serializer.attribute("", "spc", properties.spc.toString());
            if(properties.normalizeH != null) serializer.attribute("", "normalizeH", properties.normalizeH.toString());
            if(properties.baseline != null) serializer.attribute("", "baseline", properties.baseline.toString());
            if(properties.noProof != null) serializer.attribute("", "noProof", properties.noProof.toString());
            if(properties.dirty != null) serializer.attribute("", "dirty", properties.dirty.toString());
            if(properties.err != null) serializer.attribute("", "err", properties.err.toString());
            if(properties.smtClean != null) serializer.attribute("", "smtClean", properties.smtClean.toString());
            if(properties.smtId != null) serializer.attribute("", "smtId", properties.smtId.toString());
            if(properties.bmk != null) serializer.attribute("", "bmk", properties.bmk.toString());
            // All attributes come before the member loop because XmlPull accepts attribute calls
            // only directly after startTag.
            for(Iterator<OfficeElement> iterator = properties.memberIterator(); iterator.hasNext();)
            {
                OfficeElement child = iterator.next();
                // Each child is passed itself and its own getTagName, so a child's tag comes from
                // the child, not from this parent.
                child.serialize(child, serializer, child.getTagName());
            }

            // Uses the same namespace and tagName as the startTag call, because XmlPull requires
            // the end tag to match the open start tag.
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }
        catch(Exception exception)
        {
            // Errors are printed to standard error and not rethrown, so the method returns
            // normally; if the start tag was already written, it stays open in the output.
            System.err.println("CT_TextCharacterProperties");
            System.err.println(exception);
        }
    }
}
