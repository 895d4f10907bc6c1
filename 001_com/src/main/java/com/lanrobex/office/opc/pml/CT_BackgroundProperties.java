/*
 * Holds background fill and effect settings for a presentation: the shadeToTitle flag plus child
 * elements for one of several fill kinds, effects and extensions. acceptsChild is the membership
 * test, addMember stores children in order, and serialize turns the whole subtree into XML under
 * the presentationml namespace, delegating each child's output to that child.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_BlipFillProperties;
import com.lanrobex.office.opc.dml.CT_EffectContainer;
import com.lanrobex.office.opc.dml.CT_EffectList;
import com.lanrobex.office.opc.dml.CT_GradientFillProperties;
import com.lanrobex.office.opc.dml.CT_GroupFillProperties;
import com.lanrobex.office.opc.dml.CT_NoFillProperties;
import com.lanrobex.office.opc.dml.CT_PatternFillProperties;
import com.lanrobex.office.opc.dml.CT_SolidColorFillProperties;

import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class CT_BackgroundProperties extends OfficeElement
{

    private static final long serialVersionUID = -1l;

    /**
     * Initialised from ITypeFormatter.BOOLEAN parsing false; serialize calls toString on it, so it
     * must be non-null when written.
     */
    @javax.annotation.Nullable
    public Boolean shadeToTitle = ITypeFormatter.BOOLEAN.parse("false");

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
        // Accepts the six fill kinds, both effect forms and the extension list, each by
        // isAssignableFrom so subclasses also pass; the check does not limit how many fills are
        // added, so addMember after a true result can still store two fills.
        return 	CT_NoFillProperties.class.isAssignableFrom(clazz) ||
            CT_SolidColorFillProperties.class.isAssignableFrom(clazz) ||
            CT_GradientFillProperties.class.isAssignableFrom(clazz) ||
            CT_BlipFillProperties.class.isAssignableFrom(clazz) ||
            CT_PatternFillProperties.class.isAssignableFrom(clazz) ||
            CT_GroupFillProperties.class.isAssignableFrom(clazz) ||
            CT_EffectList.class.isAssignableFrom(clazz) ||
            CT_EffectContainer.class.isAssignableFrom(clazz) ||
            CT_ExtensionList.class.isAssignableFrom(clazz);
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer s, String rootName)
    {
        try{
        CT_BackgroundProperties instance = (CT_BackgroundProperties)obj;
        Iterator<OfficeElement> iter;
        OfficeElement ele;

        s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", rootName);
        s.attribute("", "shadeToTitle", instance.shadeToTitle.toString());

        iter = instance.memberIterator();
        while(iter.hasNext())
        {
            ele = iter.next();
            ele.serialize(ele, s, ele.getTagName());
        }
        s.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", rootName);

        }
        catch (Exception e)
        {
            // Errors are reported on standard error with the class name and then dropped;
            // serialize returns normally.
            System.err.println("CT_BackgroundProperties");
            System.err.println(e);
        }
    }

}
