/*
 * Represents a DrawingML hyperlink: a relationship id, text and boolean attributes with
 * constructor defaults, and optional snd and extLst children. serialize writes all eight
 * attributes without checks, then members, then the two optional children, inside a single
 * element.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Hyperlink extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    private List<OfficeElement> members;

    /**
     * Relationship id; the constructor gives it no default, so it must be assigned before
     * serialize, or its toString throws and nothing after the open tag is written.
     */
    public String id;

    public String invalidUrl;

    public String action;

    public String tgtFrame;

    public String tooltip;

    /**
     * history defaults from "true", while highlightClick and endSnd default from "false";
     * Boolean.toString writes each back as the text true or false.
     */
    public Boolean history;

    public Boolean highlightClick;

    public Boolean endSnd;

    public CT_EmbeddedWAVAudioFile snd;

    public CT_OfficeArtExtensionList extLst;

    public String linkType;

    /**
     * Every attribute except id gets a default here, so serialize's unchecked toString calls on
     * them succeed on a fresh instance.
     */
    public CT_Hyperlink() {

        members = new LinkedList<OfficeElement>();

        invalidUrl = ITypeFormatter.STRING.parse("");

        action = ITypeFormatter.STRING.parse("");

        tgtFrame = ITypeFormatter.STRING.parse("");

        tooltip = ITypeFormatter.STRING.parse("");

        history = ITypeFormatter.BOOLEAN.parse("true");

        highlightClick = ITypeFormatter.BOOLEAN.parse("false");

        endSnd = ITypeFormatter.BOOLEAN.parse("false");

    }

    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            final CT_Hyperlink object = (CT_Hyperlink) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            // Only id is qualified, with the relationships namespace; every other attribute is
            // written with an empty namespace, so it stays unprefixed.
            serializer.attribute( "http://schemas.openxmlformats.org/officeDocument/2006/relationships" , "id" , object.id.toString() );
            serializer.attribute( "" , "invalidUrl" , object.invalidUrl.toString() );
            serializer.attribute( "" , "action" , object.action.toString() );
            serializer.attribute( "" , "tgtFrame" , object.tgtFrame.toString() );
            serializer.attribute( "" , "tooltip" , object.tooltip.toString() );
            serializer.attribute( "" , "history" , object.history.toString() );
            serializer.attribute( "" , "highlightClick" , object.highlightClick.toString() );
            serializer.attribute( "" , "endSnd" , object.endSnd.toString() );
            // Child elements: members in insertion order, then snd and extLst when set.
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializeChild(object.snd, serializer, "snd");
            serializeChild(object.extLst, serializer, "extLst");
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            // Errors are printed and swallowed, so a missing id shows up only on standard error.
            System.err.println("CT_Hyperlink");
            System.err.println(e);
        }
    }    
}
