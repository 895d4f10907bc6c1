/*
 * Models a diagram definition header with the attributes uniqueId, minVer, defStyle and resId plus
 * an ordered list of child elements, written as one XML element in the diagram namespace.
 * addMember appends children without checking them, and serialize emits them after the attributes
 * in insertion order, each under its own tag name. isAllowedChild accepts instances of CT_Name,
 * CT_Description, CT_Categories and CT_OfficeArtExtensionList. Exceptions while writing are
 * printed to standard error and are not propagated.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DiagramDefinitionHeader extends OfficeElement {
    
    private static final long serialVersionUID = -1L;
    
    /**
     * No initializer, unlike the definition's uniqueId, so this must be assigned before
     * serializing; minVer is optional and is omitted when left null.
     */
    @Nonnull
    public String uniqueId;
    @Nullable
    public String    minVer;
    @Nullable
    public String    defStyle  = ITypeFormatter.STRING.parse("");
    /**
     * resId starts from the formatter's parse of "0" and, like defStyle, is written on every call
     * with no null check.
     */
    @Nullable
    public Integer   resId = ITypeFormatter.INTEGER.parse("0");
    
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_DiagramDefinitionHeader() {
        members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> getMemberIterator() {
        return members.iterator();
    }
    
    public void addMember(OfficeElement member) {
        members.add(member);
    }
    
    public boolean isAllowedChild(OfficeElement child) {
        return CT_Name.class.isInstance(child)
                || CT_Description.class.isInstance(child)
                || CT_Categories.class.isInstance(child)
                || CT_OfficeArtExtensionList.class.isInstance(child)
                ;
    }
    
    @Override
    public void serialize(OfficeElement element, XmlSerializer xs, String tagName) {
        try {
            CT_DiagramDefinitionHeader diagramDefinitionHeader = (CT_DiagramDefinitionHeader) element;
            xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
            // Attributes are written in this fixed order: uniqueId, optional minVer, defStyle,
            // resId. A null uniqueId, defStyle or resId throws here, and the element is left open
            // in the serializer.
            xs.attribute("", "uniqueId", diagramDefinitionHeader.uniqueId.toString());
            if (diagramDefinitionHeader.minVer != null) {
                xs.attribute("", "minVer", diagramDefinitionHeader.minVer.toString());
            }
            xs.attribute("", "defStyle", diagramDefinitionHeader.defStyle.toString());
            xs.attribute("", "resId", diagramDefinitionHeader.resId.toString());
            
            Iterator<OfficeElement> memberIterator = diagramDefinitionHeader.getMemberIterator();
            while (memberIterator.hasNext()) {
                OfficeElement member = memberIterator.next();
                // Children follow all attributes because XmlSerializer accepts attribute calls
                // only before any nested content is started.
                member.serialize(member,xs, member.getTagName());
            }
            xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
        } catch (Exception e) {
            System.err.println("CT_DiagramDefinitionHeader");
            System.err.println(e);
        }
    }
    
}
