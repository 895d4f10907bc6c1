/*
 * Writes the non-visual properties wrapper of a graphic frame as a PresentationML element that
 * holds its members in insertion order. acceptsChild admits DrawingML non-visual drawing
 * properties, DrawingML non-visual graphic-frame properties and
 * CT_ApplicationNonVisualDrawingProps from this package. addMember adds members without checks,
 * and serialize reads them back through membersIterator.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGraphicFrameProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GraphicalObjectFrameNonVisual extends OfficeElement {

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
	 * isInstance accepts the three listed types and their subclasses and returns false for null.
	 */
	public boolean acceptsChild(OfficeElement o) {
		

		myLable2:
		do{
			if(CT_NonVisualDrawingProps.class.isInstance(o)){
				return true;
			}
				
			if(CT_NonVisualGraphicFrameProperties.class.isInstance(o)){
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
			
		CT_GraphicalObjectFrameNonVisual ct_GraphicalObjectFrameNonVisual = (CT_GraphicalObjectFrameNonVisual)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			

			
			
			Iterator<OfficeElement> iter = ct_GraphicalObjectFrameNonVisual.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				// Exceptions that a child catches itself do not reach this loop, so the remaining
				// children are still written.
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			// Errors are reported only on standard error, and serialize returns normally.
			System.err.println("CT_GraphicalObjectFrameNonVisual" );
			System.err.println(e );
		}
    }

}
