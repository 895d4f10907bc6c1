/*
 * Models a WordprocessingML container element that has no attributes of its own, only an ordered
 * list of child elements. accepts names the child classes that may nest in it. serialize writes a
 * start tag named by nodeNameHint, has each child write itself recursively, and then closes the
 * tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WebSettings
extends OfficeElement
{
    private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;
        

	/**
	 * Constructs a new object having no underlying
	 * mkup-elements.
	 */
	public CT_WebSettings()
	{
        // The list starts empty, so calling serialize on a fresh object writes just an empty
        // element.
        this.members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> getMembers()
    {
        return this.members.iterator();
    }

    public void addMember(OfficeElement member)
    {
        this.members.add(member);
    }

    /**
     * Returns true when member is an instance of any listed class or of a subclass of one.
     * isInstance returns false for null, so a null member gives false rather than throwing. A
     * class that is listed several times gives the same result as one listed once. The leading
     * false lets every entry begin with ||.
     */
    public boolean accepts(OfficeElement member)
    {
        return false
            || CT_Frameset.class.isInstance(member)
            || CT_Divs.class.isInstance(member)
            || CT_String.class.isInstance(member)
            || CT_OptimizeForBrowser.class.isInstance(member)
            || CT_OnOff.class.isInstance(member)
            || CT_OnOff.class.isInstance(member)
            || CT_OnOff.class.isInstance(member)
            || CT_OnOff.class.isInstance(member)
            || CT_OnOff.class.isInstance(member)
            || CT_OnOff.class.isInstance(member)
            || CT_DecimalNumber.class.isInstance(member)
            || CT_TargetScreenSz.class.isInstance(member)
            || CT_OnOff.class.isInstance(member)
            ;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeNameHint)
    {
        try {
            CT_WebSettings obj = (CT_WebSettings)element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
            for(Iterator<OfficeElement> it = obj.getMembers(); it.hasNext(); )
            {
                OfficeElement p = it.next();
                // Each child gets itself as element and its own getNodeName, so nodeNameHint names
                // only this element's tag.
                p.serialize(p, s, p.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
        } catch (Exception e) {
            // On any exception, output stops after printing, the end tag is not written, and the
            // error is passed to the caller.
            System.err.println("CT_WebSettings");
            System.err.println(e);
            throw new RuntimeException(e);
        }
    }
}
