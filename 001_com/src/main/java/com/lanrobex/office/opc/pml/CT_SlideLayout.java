/*
 * Models a slide layout element: four Boolean flags and two String attributes with text defaults,
 * plus an ordered list of child parts, written as one PresentationML element. serialize writes all
 * six attributes on every call in field order, then each child in insertion order under its own
 * tag name, then closes the element. Accepted child types are common slide data, a color mapping
 * override, a transition, timing, a header/footer and a modify extension list.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_ColorMappingOverride;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SlideLayout extends OfficeElement{

	private static final long serialVersionUID=-1l;

	@Nullable
	public Boolean showMasterSp=ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean showMasterPhAnim=ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public String matchingName=ITypeFormatter.STRING.parse("");
	/**
	 * type starts from the text "cust"; like every attribute here it is written unconditionally,
	 * so setting it to null makes serialize throw.
	 */
	@Nullable
	public String type=ITypeFormatter.STRING.parse("cust");
	@Nullable
	public Boolean preserve=ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean userDrawn=ITypeFormatter.BOOLEAN.parse("false");

	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	public boolean canContain(OfficeElement childElement){
		// isInstance matching lets subclasses pass and rejects null.
		if(CT_CommonSlideData.class.isInstance(childElement)||
				CT_ColorMappingOverride.class.isInstance(childElement)||
				CT_SlideTransition.class.isInstance(childElement)||
				CT_SlideTiming.class.isInstance(childElement)||
				CT_HeaderFooter.class.isInstance(childElement)||
				CT_ExtensionListModify.class.isInstance(childElement))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer xmlSerializer,
			String nodeName){
		try{
			CT_SlideLayout ct=(CT_SlideLayout)element;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
			
				xmlSerializer.attribute("","showMasterSp",ct.showMasterSp.toString());
			
				xmlSerializer.attribute("","showMasterPhAnim",ct.showMasterPhAnim.toString());
			
				// toString on a String returns the same text; a null field throws
				// NullPointerException here, which the catch below wraps.
				xmlSerializer.attribute("","matchingName",ct.matchingName.toString());
			
				xmlSerializer.attribute("","type",ct.type.toString());
			
				xmlSerializer.attribute("","preserve",ct.preserve.toString());
			
				xmlSerializer.attribute("","userDrawn",ct.userDrawn.toString());
			
			Iterator<OfficeElement> it=ct.getMembers();
			while(it.hasNext()){
				OfficeElement child=it.next();
				// A child that throws ends the loop; its exception, even one that is already a
				// RuntimeException, is wrapped again by the catch below.
				child.serialize(child,xmlSerializer,child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
		}catch(Exception e){
			// Any exception is printed and rethrown unchecked, so the caller stops writing the part.
			System.err.println("CT_SlideLayout");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
