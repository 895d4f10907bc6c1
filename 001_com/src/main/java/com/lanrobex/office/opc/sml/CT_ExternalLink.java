/*
 * Holds an ordered list of child elements and writes them as one XML element in the spreadsheetml
 * main namespace, with no attributes of its own. Callers fill it through addMember, may ask
 * acceptsChild whether a child fits, and then call serialize. serialize opens the tag, has each
 * child write itself in insertion order under its own tag name, and closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalLink extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List<OfficeElement> members;

    public CT_ExternalLink() {
        super();
        this.members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }
    
    /**
     * Appends without consulting acceptsChild, so the caller decides what is stored; the order of
     * calls is the order of output.
     */
    public void addMember(final OfficeElement elem) {
        this.members.add(elem);
    }
    
    /**
     * Class.isInstance also accepts subclasses of the four types and returns false for a null
     * member.
     */
    public boolean acceptsChild(final OfficeElement member) {
        return CT_ExternalBook.class.isInstance(member) || CT_DdeLink.class.isInstance(member) || CT_OleLink.class.isInstance(member) || CT_ExtensionList.class.isInstance(member);
    }
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_ExternalLink elemExternalLink = (CT_ExternalLink)elem;
                xmlSerialize.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
                final Iterator<OfficeElement> iterator = elemExternalLink.iterateMembers();
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
            }
            catch (Exception e) {
                System.err.println("CT_ExternalLink");
                System.err.println(e);
            }
    }
}
