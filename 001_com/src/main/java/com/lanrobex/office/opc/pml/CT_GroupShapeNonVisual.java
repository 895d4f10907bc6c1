/*
 * Writes the non-visual wrapper of a group shape as a PresentationML element containing its
 * members in insertion order. acceptsChild admits DrawingML non-visual drawing properties,
 * DrawingML non-visual group drawing properties and CT_ApplicationNonVisualDrawingProps. This
 * mirrors CT_GraphicalObjectFrameNonVisual except for the middle type. Nothing in addMember
 * enforces those types or their order.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGroupDrawingShapeProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupShapeNonVisual extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	
	
	
	
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true for instances of the three listed types, subclasses included, and false
	 * otherwise, including for null.
	 */
	public boolean acceptsChild(OfficeElement o) {
		

		myLable2:
		do{
			if(CT_NonVisualDrawingProps.class.isInstance(o)){
				return true;
			}
				
			if(CT_NonVisualGroupDrawingShapeProps.class.isInstance(o)){
				return true;
			}
				
			if(CT_ApplicationNonVisualDrawingProps.class.isInstance(o)){
				return true;
			}
				
		}while(false);
		return false;

	}
	
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String tagname) {
		try{
			
		// The cast requires o to be a CT_GroupShapeNonVisual; any other type throws
		// ClassCastException, which the catch prints before anything is written.
		CT_GroupShapeNonVisual ct_GroupShapeNonVisual = (CT_GroupShapeNonVisual)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			

			
			
			Iterator<OfficeElement> iter = ct_GroupShapeNonVisual.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			System.err.println("CT_GroupShapeNonVisual" );
			System.err.println(e );
		}
    }

}
