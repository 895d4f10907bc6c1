/*
 * Holds DrawingML line properties: width, cap, compound and alignment attributes, plus optional
 * fill, dash, join, end and extension children. serialize writes the four attributes, then the
 * twelve child fields in a fixed order, then members. The miter, headEnd and tailEnd fields use
 * the miter-join and line-end types in this package, which rethrow their own write errors.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_LineProperties extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    private List<OfficeElement> members;

    /**
     * Line width, written as decimal text; no attribute here has a default, so w, cap, cmpd and
     * algn must all be set before serialize, or toString throws and no child is written.
     */
    public Integer w;

    public String cap;

    public String cmpd;

    public String algn;

    /**
     * noFill, solidFill, gradFill and pattFill are alternative fills; serialize writes whichever
     * are set, in that order, without choosing among them.
     */
    public CT_NoFillProperties noFill;

    public CT_SolidColorFillProperties solidFill;

    public CT_GradientFillProperties gradFill;

    public CT_PatternFillProperties pattFill;

    public CT_PresetLineDashProperties prstDash;

    public CT_DashStopList custDash;

    /**
     * round, bevel and miter are alternative join styles, likewise written in that order when set.
     */
    public CT_LineJoinRound round;

    public CT_LineJoinBevel bevel;

    public CT_LineJoinMiterProperties miter;

    /**
     * headEnd and tailEnd share one type and differ only in the tag name serialize passes,
     * "headEnd" or "tailEnd".
     */
    public CT_LineEndProperties headEnd;

    public CT_LineEndProperties tailEnd;

    public CT_OfficeArtExtensionList extLst;

    /**
     * Only members is created; every attribute and child field starts null.
     */
    public CT_LineProperties() {

        members = new LinkedList<OfficeElement>();

    }

    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            final CT_LineProperties object = (CT_LineProperties) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            serializer.attribute( "" , "w" , object.w.toString() );
            serializer.attribute( "" , "cap" , object.cap.toString() );
            serializer.attribute( "" , "cmpd" , object.cmpd.toString() );
            serializer.attribute( "" , "algn" , object.algn.toString() );
            // Typed child elements come first in schema order, then members in insertion order.
            serializeChild( object.noFill , serializer , "noFill" );
            serializeChild( object.solidFill , serializer , "solidFill" );
            serializeChild( object.gradFill , serializer , "gradFill" );
            serializeChild( object.pattFill , serializer , "pattFill" );
            serializeChild( object.prstDash , serializer , "prstDash" );
            serializeChild( object.custDash , serializer , "custDash" );
            serializeChild( object.round , serializer , "round" );
            serializeChild( object.bevel , serializer , "bevel" );
            serializeChild( object.miter , serializer , "miter" );
            serializeChild( object.headEnd , serializer , "headEnd" );
            serializeChild( object.tailEnd , serializer , "tailEnd" );
            serializeChild( object.extLst , serializer , "extLst" );
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            // Errors are printed to standard error and not rethrown, so serialize returns
            // normally.
            System.err.println("CT_LineProperties");
            System.err.println(e);
        }
    }    
}
