/*
 * Models a diagram property-set element with twenty-eight optional attributes and an ordered list
 * of child elements, written as one XML element in the diagram namespace. Every attribute field
 * starts null and is emitted only once set, using its toString form, so Integer fields come out as
 * decimal digits and Boolean fields as true or false. Children are added with addMember and
 * written after all attributes in insertion order. isAllowedChild accepts
 * CT_LayoutVariablePropertySet and CT_ShapeStyle instances. Exceptions are printed to standard
 * error and not rethrown.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ElemPropSet extends OfficeElement {
    
    private static final long serialVersionUID = -1L;
    
    
    /**
     * Children are kept in addMember order, and serialize writes them only after the whole
     * attribute block.
     */
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_ElemPropSet() {
        members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> getMemberIterator() {
        return members.iterator();
    }
    
    public void addMember(OfficeElement member) {
        members.add(member);
    }
    
    /**
     * Uses Class.isInstance, so subclasses of the two accepted types also pass and null fails.
     */
    public boolean isAllowedChild(OfficeElement child) {
        return CT_LayoutVariablePropertySet.class.isInstance(child)
                || CT_ShapeStyle.class.isInstance(child)
                ;
    }
    
    @Nullable
    public   String  presAssocID   ;
    @Nullable
    public   String  presName    ;
    @Nullable
    public   String  presStyleLbl    ;
    /**
     * Integer attributes such as presStyleIdx and presStyleCnt go through Integer.toString, so a
     * value of 3 appears as the text 3 and -1 as -1.
     */
    @Nullable
    public   Integer  presStyleIdx    ;
    @Nullable
    public   Integer  presStyleCnt   ;
    @Nullable
    public   String  loTypeId    ;
    @Nullable
    public   String  loCatId   ;
    @Nullable
    public   String  qsTypeId    ;
    @Nullable
    public   String  qsCatId  ;
    @Nullable
    public   String  csTypeId    ;
    @Nullable
    public   String  csCatId    ;
    /**
     * Boolean attributes have three states here: null omits the attribute, while Boolean.FALSE
     * still writes coherent3DOff with the text false.
     */
    @Nullable
    public   Boolean  coherent3DOff   ;
    @Nullable
    public   String  phldrT   ;
    @Nullable
    public   Boolean  phldr    ;
    @Nullable
    public   Integer  custAng   ;
    @Nullable
    public   Boolean  custFlipVert   ;
    @Nullable
    public   Boolean  custFlipHor   ;
    @Nullable
    public   Integer  custSzX    ;
    @Nullable
    public   Integer  custSzY   ;
    /**
     * Scale and factor values from here down are held as String, so they are written exactly as
     * assigned, with no numeric formatting or range check.
     */
    @Nullable
    public   String  custScaleX   ;
    @Nullable
    public   String  custScaleY   ;
    @Nullable
    public   Boolean  custT   ;
    @Nullable
    public   String  custLinFactX   ;
    @Nullable
    public   String  custLinFactY   ;
    @Nullable
    public   String  custLinFactNeighborX   ;
    @Nullable
    public   String  custLinFactNeighborY   ;
    @Nullable
    public   String  custRadScaleRad   ;
    @Nullable
    public   String  custRadScaleInc   ;
    
    @Override
    public void serialize(OfficeElement element, XmlSerializer xs, String tagName) {
        try {
            CT_ElemPropSet elemPropSet = (CT_ElemPropSet) element;
            // The start tag opens first, and every attribute call below must come before any child
            // is written, which is why the member loop follows the full attribute block.
            xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
            // Attributes left unset are null and are omitted from the output.
            if (elemPropSet.presAssocID != null) xs.attribute("", "presAssocID", elemPropSet.presAssocID.toString());
            if (elemPropSet.presName != null) xs.attribute("", "presName", elemPropSet.presName.toString());
            if (elemPropSet.presStyleLbl != null) xs.attribute("", "presStyleLbl", elemPropSet.presStyleLbl.toString());
            if (elemPropSet.presStyleIdx != null) xs.attribute("", "presStyleIdx", elemPropSet.presStyleIdx.toString());
            if (elemPropSet.presStyleCnt != null) xs.attribute("", "presStyleCnt", elemPropSet.presStyleCnt.toString());
            if (elemPropSet.loTypeId != null) xs.attribute("", "loTypeId", elemPropSet.loTypeId.toString());
            if (elemPropSet.loCatId != null) xs.attribute("", "loCatId", elemPropSet.loCatId.toString());
            if (elemPropSet.qsTypeId != null) xs.attribute("", "qsTypeId", elemPropSet.qsTypeId.toString());
            if (elemPropSet.qsCatId != null) xs.attribute("", "qsCatId", elemPropSet.qsCatId.toString());
            if (elemPropSet.csTypeId != null) xs.attribute("", "csTypeId", elemPropSet.csTypeId.toString());
            if (elemPropSet.csCatId != null) xs.attribute("", "csCatId", elemPropSet.csCatId.toString());
            if (elemPropSet.coherent3DOff != null) xs.attribute("", "coherent3DOff", elemPropSet.coherent3DOff.toString());
            if (elemPropSet.phldrT != null) xs.attribute("", "phldrT", elemPropSet.phldrT.toString());
            if (elemPropSet.phldr != null) xs.attribute("", "phldr", elemPropSet.phldr.toString());
            // custAng, custSzX and custSzY are Integer and are not range-checked, so any int value
            // is written as given.
            if (elemPropSet.custAng != null) xs.attribute("", "custAng", elemPropSet.custAng.toString());
            if (elemPropSet.custFlipVert != null) xs.attribute("", "custFlipVert", elemPropSet.custFlipVert.toString());
            if (elemPropSet.custFlipHor != null) xs.attribute("", "custFlipHor", elemPropSet.custFlipHor.toString());
            if (elemPropSet.custSzX != null) xs.attribute("", "custSzX", elemPropSet.custSzX.toString());
            if (elemPropSet.custSzY != null) xs.attribute("", "custSzY", elemPropSet.custSzY.toString());
            if (elemPropSet.custScaleX != null) xs.attribute("", "custScaleX", elemPropSet.custScaleX.toString());
            if (elemPropSet.custScaleY != null) xs.attribute("", "custScaleY", elemPropSet.custScaleY.toString());
            if (elemPropSet.custT != null) xs.attribute("", "custT", elemPropSet.custT.toString());
            if (elemPropSet.custLinFactX != null) xs.attribute("", "custLinFactX", elemPropSet.custLinFactX.toString());
            if (elemPropSet.custLinFactY != null) xs.attribute("", "custLinFactY", elemPropSet.custLinFactY.toString());
            if (elemPropSet.custLinFactNeighborX != null) xs.attribute("", "custLinFactNeighborX", elemPropSet.custLinFactNeighborX.toString());
            if (elemPropSet.custLinFactNeighborY != null) xs.attribute("", "custLinFactNeighborY", elemPropSet.custLinFactNeighborY.toString());
            if (elemPropSet.custRadScaleRad != null) xs.attribute("", "custRadScaleRad", elemPropSet.custRadScaleRad.toString());
            if (elemPropSet.custRadScaleInc != null) xs.attribute("", "custRadScaleInc", elemPropSet.custRadScaleInc.toString());
            
            // Each child writes itself under its own getTagName, so child element names come from
            // the children and not from this class.
            Iterator<OfficeElement> memberIterator = elemPropSet.getMemberIterator();
            while (memberIterator.hasNext()) {
                OfficeElement member = memberIterator.next();
                member.serialize(member,xs, member.getTagName());
            }
            xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
        } catch (Exception e) {
            // The class name is printed, then the exception, and the method returns normally, so
            // the caller cannot tell that a partial element was written.
            System.err.println("CT_ElemPropSet");
            System.err.println(e);
        }
    }
    
}
