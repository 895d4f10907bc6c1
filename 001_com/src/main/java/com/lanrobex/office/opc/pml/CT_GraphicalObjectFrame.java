/*
 * Writes a graphic frame element in the PresentationML namespace, with an optional bwMode
 * attribute and then its members in insertion order. acceptsChild names four child types: its
 * non-visual properties, a DrawingML transform, a DrawingML graphical object and an extension
 * list. The output order depends only on the order of addMember calls, so callers must add
 * children in the sequence the schema requires. Exceptions are printed to standard error and not
 * rethrown.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_Transform2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GraphicalObjectFrame extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	
	/**
	 * bwMode has no default and is optional; its attribute is only emitted when it has been
	 * set.
	 */
	@Nullable
	public String bwMode;
	

	
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Any isInstance match among the four listed types returns true, subclasses included; null
	 * returns false.
	 */
	public boolean acceptsChild(OfficeElement o) {
		

		myLable2:
		do{
			if(CT_GraphicalObjectFrameNonVisual.class.isInstance(o)){
				return true;
			}
				
			if(CT_Transform2D.class.isInstance(o)){
				return true;
			}
				
			if(CT_GraphicalObject.class.isInstance(o)){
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
			
		CT_GraphicalObjectFrame ct_GraphicalObjectFrame = (CT_GraphicalObjectFrame)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			
			
			if(ct_GraphicalObjectFrame.bwMode != null){
				xmlSerializer.attribute("", "bwMode", ct_GraphicalObjectFrame.bwMode.toString());
			}
			
			
			


			
			// Each member's own getTagName supplies its element name, so the frame does not need
			// to know which kind of child it is writing.
			Iterator<OfficeElement> iter = ct_GraphicalObjectFrame.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			System.err.println("CT_GraphicalObjectFrame" );
			System.err.println(e );
		}
    }

}
