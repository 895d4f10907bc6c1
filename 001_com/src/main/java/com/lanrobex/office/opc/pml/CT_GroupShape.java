/*
 * Writes a group shape element in the PresentationML namespace and recursively serializes its
 * members. Those members may themselves be group shapes, so a nested tree of groups is written
 * depth-first. acceptsChild lists the non-visual group properties, DrawingML group properties,
 * shapes, nested groups, graphic frames, connectors, pictures, CT_Rel and an extension list. The
 * output order is simply insertion order.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GroupShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupShape extends OfficeElement {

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
	 * Runs nine isInstance tests: any match returns true and null returns false. Because
	 * CT_GroupShape accepts itself, nothing here limits how deeply groups may nest.
	 */
	public boolean acceptsChild(OfficeElement o) {
		

		myLable2:
		do{
			if(CT_GroupShapeNonVisual.class.isInstance(o)){
				return true;
			}
				
			if(CT_GroupShapeProperties.class.isInstance(o)){
				return true;
			}
				
			if(CT_Shape.class.isInstance(o)){
				return true;
			}
				
			if(CT_GroupShape.class.isInstance(o)){
				return true;
			}
				
			if(CT_GraphicalObjectFrame.class.isInstance(o)){
				return true;
			}
				
			if(CT_Connector.class.isInstance(o)){
				return true;
			}
				
			if(CT_Picture.class.isInstance(o)){
				return true;
			}
				
			if(CT_Rel.class.isInstance(o)){
				return true;
			}
				
			if(CT_ExtensionListModify.class.isInstance(o)){
				return true;
			}
				
		}while(false);
		return false;

	}
	
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String tagname) {
		try{
			
		CT_GroupShape ct_GroupShape = (CT_GroupShape)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			

			
			
			Iterator<OfficeElement> iter = ct_GroupShape.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				// Each nested group adds a chain of stack frames, so very deep nesting could
				// exhaust the stack; StackOverflowError is an Error, not an Exception, so the
				// catch below does not handle it.
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			System.err.println("CT_GroupShape" );
			System.err.println(e );
		}
    }

}
