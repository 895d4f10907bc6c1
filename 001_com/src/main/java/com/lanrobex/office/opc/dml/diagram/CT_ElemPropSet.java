package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.a.c;
import javax.annotation.g;
import javax.annotation.h;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element property set: 28 attributes, with children limited to layout variable property sets and
 * shape styles.
 */
@c
public class CT_ElemPropSet extends OfficeElement {
    
    private static final long serialVersionUID = -1L;
    
    
    @g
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
     * addMember does not call this check, so it only filters when a caller consults it.
     */
    public boolean isAllowedChild(OfficeElement child) {
        return CT_LayoutVariablePropertySet.class.isInstance(child)
                || CT_ShapeStyle.class.isInstance(child)
                ;
    }
    
    /**
     * None of these attributes has an initializer, so each one is null until assigned.
     */
    @h
    public   String  presAssocID   ;
    @h
    public   String  presName    ;
    @h
    public   String  presStyleLbl    ;
    @h
    public   Integer  presStyleIdx    ;
    @h
    public   Integer  presStyleCnt   ;
    @h
    public   String  loTypeId    ;
    @h
    public   String  loCatId   ;
    @h
    public   String  qsTypeId    ;
    @h
    public   String  qsCatId  ;
    @h
    public   String  csTypeId    ;
    @h
    public   String  csCatId    ;
    @h
    public   Boolean  coherent3DOff   ;
    @h
    public   String  phldrT   ;
    @h
    public   Boolean  phldr    ;
    @h
    public   Integer  custAng   ;
    @h
    public   Boolean  custFlipVert   ;
    @h
    public   Boolean  custFlipHor   ;
    @h
    public   Integer  custSzX    ;
    @h
    public   Integer  custSzY   ;
    /**
     * Scale, linear-factor and radial-scale values are held as Strings and written verbatim, with
     * no numeric check.
     */
    @h
    public   String  custScaleX   ;
    @h
    public   String  custScaleY   ;
    @h
    public   Boolean  custT   ;
    @h
    public   String  custLinFactX   ;
    @h
    public   String  custLinFactY   ;
    @h
    public   String  custLinFactNeighborX   ;
    @h
    public   String  custLinFactNeighborY   ;
    @h
    public   String  custRadScaleRad   ;
    @h
    public   String  custRadScaleInc   ;
    
    /**
     * Takes field values from element rather than this, so element must be a CT_ElemPropSet or the
     * cast fails into the catch.
     */
    @Override
    public void serialize(OfficeElement element, XmlSerializer xs, String string) {
        try {
            CT_ElemPropSet elemPropSet = (CT_ElemPropSet) element;
            xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", string);
            // Attributes left unset are null and are omitted from the output.
            if (elemPropSet.presAssocID != null) xs.attribute("", "presAssocID", elemPropSet.presAssocID.toString());
            if (elemPropSet.presName != null) xs.attribute("", "presName", elemPropSet.presName.toString());
            if (elemPropSet.presStyleLbl != null) xs.attribute("", "presStyleLbl", elemPropSet.presStyleLbl.toString());
            // Integer and Boolean fields are written with toString, giving decimal digits or
            // "true" and "false".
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
            
            // Children are written after all attributes because XmlSerializer rejects attributes
            // once child content starts.
            Iterator<OfficeElement> memberIterator = elemPropSet.getMemberIterator();
            while (memberIterator.hasNext()) {
                OfficeElement member = memberIterator.next();
                member.serialize(member,xs, member.getTagName());
            }
            xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", string);
        } catch (Exception e) {
            System.err.println("CT_ElemPropSet");
            System.err.println(e);
        }
    }
    
}
