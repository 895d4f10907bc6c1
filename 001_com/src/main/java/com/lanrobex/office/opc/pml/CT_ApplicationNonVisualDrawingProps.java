/*
 * Models non-visual application properties of a presentation drawing: two Boolean flags plus an
 * ordered list of child elements such as a placeholder, media file references, customer data and
 * extensions. Callers may test a candidate with acceptsChild before addMember, which appends
 * without checking. serialize writes a presentationml element named rootName with isPhoto and
 * userDrawn as unqualified attributes, then each child in insertion order under its own tag name.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_AudioCD;
import com.lanrobex.office.opc.dml.CT_AudioFile;
import com.lanrobex.office.opc.dml.CT_EmbeddedWAVAudioFile;
import com.lanrobex.office.opc.dml.CT_QuickTimeFile;
import com.lanrobex.office.opc.dml.CT_VideoFile;

import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class CT_ApplicationNonVisualDrawingProps extends OfficeElement
{

    private static final long serialVersionUID = -1l;

    /**
     * Starts from whatever ITypeFormatter.BOOLEAN yields for the text false; if it is set to null,
     * serialize fails at toString.
     */
    @javax.annotation.Nullable
    public Boolean isPhoto = ITypeFormatter.BOOLEAN.parse("false");

    @javax.annotation.Nullable
    public Boolean userDrawn = ITypeFormatter.BOOLEAN.parse("false");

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
        // Uses isAssignableFrom, so subclasses of each listed type pass as well; for example a
        // subclass of CT_VideoFile is accepted, while any element outside these eight types is
        // rejected.
        return 	CT_Placeholder.class.isAssignableFrom(clazz) ||
            CT_AudioCD.class.isAssignableFrom(clazz) ||
            CT_EmbeddedWAVAudioFile.class.isAssignableFrom(clazz) ||
            CT_AudioFile.class.isAssignableFrom(clazz) ||
            CT_VideoFile.class.isAssignableFrom(clazz) ||
            CT_QuickTimeFile.class.isAssignableFrom(clazz) ||
            CT_CustomerDataList.class.isAssignableFrom(clazz) ||
            CT_ExtensionList.class.isAssignableFrom(clazz);
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer s, String rootName)
    {
        try{
        CT_ApplicationNonVisualDrawingProps instance = (CT_ApplicationNonVisualDrawingProps)obj;
        Iterator<OfficeElement> iter;
        OfficeElement ele;

        s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", rootName);
        s.attribute("", "isPhoto", instance.isPhoto.toString());
        s.attribute("", "userDrawn", instance.userDrawn.toString());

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
            System.err.println("CT_ApplicationNonVisualDrawingProps");
            System.err.println(e);
        }
    }

}
