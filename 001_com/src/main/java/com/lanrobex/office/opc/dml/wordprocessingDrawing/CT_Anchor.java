/*
 * Carries the attributes and children of an anchored drawing element in the wordprocessingDrawing
 * namespace and writes them as XML. Callers set the public attribute fields directly and append
 * children with addMember. serialize then emits the start tag, the attributes, each child in
 * insertion order, and the end tag. acceptsChild recognises thirteen child types, among them
 * position, size, effect extent, the wrap variants and the graphical object, but addMember stores
 * anything it is given. A failure during serialize is printed and then rethrown wrapped in a
 * RuntimeException.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGraphicFrameProperties;
import com.lanrobex.office.opc.dml.CT_Point2D;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 *
 *         CT_Anchor
 */
@NotThreadSafe
public class CT_Anchor
        extends OfficeElement {
	
	private static final long serialVersionUID = -1L;

	
	@Nullable
	public Long distT;
	
	
	@Nullable
	public Long distB;
	
	
	@Nullable
	public Long distL;
	
	
	@Nullable
	public Long distR;
	
	
	@Nullable
	public Boolean simplePos;
	
	
	/**
	 * relativeHeight, behindDoc, locked, layoutInCell and allowOverlap are written without a null
	 * check. Each of them must be set before serialize runs, or toString throws a
	 * NullPointerException.
	 */
	@Nonnull
	public Long relativeHeight;
	
	
	@Nonnull
	public Boolean behindDoc;
	
	
	@Nonnull
	public Boolean locked;
	
	
	@Nonnull
	public Boolean layoutInCell;
	
	
	@Nullable
	public Boolean hidden;
	
	
	@Nonnull
	public Boolean allowOverlap;
	
	

	/**
	 * The order in which children are added is exactly the order in which they appear in the
	 * output XML. Nothing here sorts or deduplicates them.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}
	
    public boolean acceptsChild(OfficeElement element){
    	// Each test uses isInstance, so subclasses of the listed types are accepted as well. A
    	// null element is rejected because isInstance(null) is false.
    	if(CT_Point2D.class.isInstance(element)) return true;
    	if(CT_PosH.class.isInstance(element)) return true;
    	if(CT_PosV.class.isInstance(element)) return true;
    	if(CT_PositiveSize2D.class.isInstance(element)) return true;
    	if(CT_EffectExtent.class.isInstance(element)) return true;
    	if(CT_WrapNone.class.isInstance(element)) return true;
    	if(CT_WrapSquare.class.isInstance(element)) return true;
    	if(CT_WrapTight.class.isInstance(element)) return true;
    	if(CT_WrapThrough.class.isInstance(element)) return true;
    	if(CT_WrapTopBottom.class.isInstance(element)) return true;
    	if(CT_NonVisualDrawingProps.class.isInstance(element)) return true;
    	if(CT_NonVisualGraphicFrameProperties.class.isInstance(element)) return true;
    	if(CT_GraphicalObject.class.isInstance(element)) return true;
    	return false;
    }
    
    @Override
    public void serialize(OfficeElement source, XmlSerializer serializer,String name){
    	try{
    	// A source that is not a CT_Anchor fails this cast before any tag is written, and the
    	// catch below rethrows the ClassCastException wrapped.
    	CT_Anchor sourceCasted = (CT_Anchor) source;
    	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",name);
    	// distT/B/L/R, simplePos and hidden are written only when set, the others always. Longs
    	// print in decimal, e.g. a distT of 114300 gives distT="114300"; Booleans print as "true"
    	// or "false".
    	if(sourceCasted.distT != null) serializer.attribute("","distT",sourceCasted.distT.toString());
    	if(sourceCasted.distB != null) serializer.attribute("","distB",sourceCasted.distB.toString());
    	if(sourceCasted.distL != null) serializer.attribute("","distL",sourceCasted.distL.toString());
    	if(sourceCasted.distR != null) serializer.attribute("","distR",sourceCasted.distR.toString());
    	if(sourceCasted.simplePos != null) serializer.attribute("","simplePos",sourceCasted.simplePos.toString());
    	// Attributes are emitted in this fixed order whichever optional ones are present. The
    	// XmlPull serializer requires all attributes to be written before the first child.
    	serializer.attribute("","relativeHeight",sourceCasted.relativeHeight.toString());
    	serializer.attribute("","behindDoc",sourceCasted.behindDoc.toString());
    	serializer.attribute("","locked",sourceCasted.locked.toString());
    	serializer.attribute("","layoutInCell",sourceCasted.layoutInCell.toString());
    	if(sourceCasted.hidden != null) serializer.attribute("","hidden",sourceCasted.hidden.toString());
    	serializer.attribute("","allowOverlap",sourceCasted.allowOverlap.toString());
    	Iterator<OfficeElement> iterator = sourceCasted.memberIterator();
    	while(iterator.hasNext())
    	{
    		OfficeElement child = iterator.next();
		child.serialize(child,serializer,child.getTagName());
	}
	serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",name);
    	}
    	catch (Exception e) {
			System.err.println("CT_Anchor");
			System.err.println(e);
			// Wrapping lets the serializer's checked IOException leave a method that declares
			// none. The output may already contain an unclosed start tag when this is thrown.
			throw new RuntimeException(e);
		}
    }
}
