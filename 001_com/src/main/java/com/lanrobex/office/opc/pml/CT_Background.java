/*
 * Represents a presentation background element carrying a bwMode attribute and children, and
 * writes it as XML. acceptsChild admits background properties or a style-matrix reference;
 * serialize emits the start tag in the presentationml namespace, the bwMode attribute, each stored
 * child in the order addMember appended them, then the end tag.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_StyleMatrixReference;

import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class CT_Background extends OfficeElement
{

    private static final long serialVersionUID = -1l;

    /**
     * Defaults to the string ITypeFormatter.STRING parses from white, so serialize writes that
     * value unless a caller replaces it.
     */
    @javax.annotation.Nullable
    public String bwMode = ITypeFormatter.STRING.parse("white");

    @javax.annotation.Nonnull
    private java.util.List<OfficeElement> members = new java.util.LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    public void addMember(OfficeElement member)
    {
        members.add(member);
    }

    public boolean acceptsChild(OfficeElement member)
    {
        Class<?> clazz = member.getClass();
        return 	CT_BackgroundProperties.class.isAssignableFrom(clazz) ||
            CT_StyleMatrixReference.class.isAssignableFrom(clazz);
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer s, String rootName)
    {
        try{
        CT_Background instance = (CT_Background)obj;
        Iterator<OfficeElement> iter;
        OfficeElement ele;

        s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", rootName);
        s.attribute("", "bwMode", instance.bwMode.toString());

        iter = instance.memberIterator();
        while(iter.hasNext())
        {
            ele = iter.next();
            // Each child is asked to serialize itself, passing itself as obj and its own tag name,
            // so the nesting of the output follows the member tree.
            ele.serialize(ele, s, ele.getTagName());
        }
        s.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", rootName);

        }
        catch (Exception e)
        {
            System.err.println("CT_Background");
            System.err.println(e);
        }
    }

}
