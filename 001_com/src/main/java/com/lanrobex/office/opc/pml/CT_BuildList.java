/*
 * Holds an ordered list of build entries for a presentation and writes them as a presentationml
 * element with no attributes of its own. acceptsChild admits paragraph, diagram, OLE chart and
 * graphical-object builds, addMember appends in order, and serialize writes the start tag, each
 * child under its own tag name, then the end tag.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class CT_BuildList extends OfficeElement
{

    private static final long serialVersionUID = -1l;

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
        // The test is by isAssignableFrom, so subclasses of the four build types also qualify.
        return 	CT_TLBuildParagraph.class.isAssignableFrom(clazz) ||
            CT_TLBuildDiagram.class.isAssignableFrom(clazz) ||
            CT_TLOleBuildChart.class.isAssignableFrom(clazz) ||
            CT_TLGraphicalObjectBuild.class.isAssignableFrom(clazz);
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer s, String rootName)
    {
        try{
        CT_BuildList instance = (CT_BuildList)obj;
        Iterator<OfficeElement> iter;
        OfficeElement ele;

        // With no members this writes just an empty element named rootName.
        s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", rootName);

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
            System.err.println("CT_BuildList");
            System.err.println(e);
        }
    }

}
