/*
 * Represents a slide element: three Boolean display flags plus an ordered list of child parts,
 * serialized into the PresentationML main namespace. The flags start from the parsed text "true"
 * and each is written as an attribute on every call. canContain accepts common slide data, a color
 * mapping override, a transition, timing and a modify extension list. serialize writes the
 * children in insertion order, each under its own tag name, and reports failures on stderr without
 * rethrowing.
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
public class CT_Slide extends OfficeElement{

	private static final long serialVersionUID=-1l;

	@Nullable
	public Boolean showMasterSp=ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean showMasterPhAnim=ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean show=ITypeFormatter.BOOLEAN.parse("true");

	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	/**
	 * Because isInstance is used, subclasses of the listed types also pass, and null never does.
	 */
	public boolean canContain(OfficeElement childElement){
		if(CT_CommonSlideData.class.isInstance(childElement)||
				CT_ColorMappingOverride.class.isInstance(childElement)||
				CT_SlideTransition.class.isInstance(childElement)||
				CT_SlideTiming.class.isInstance(childElement)||
				CT_ExtensionListModify.class.isInstance(childElement))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer xmlSerializer,
			String nodeName){
		try{
			CT_Slide ct=(CT_Slide)element;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
			
				// Attributes must be written right after startTag and before any child, as
				// XmlSerializer requires, so this block has to stay ahead of the child loop.
				xmlSerializer.attribute("","showMasterSp",ct.showMasterSp.toString());
			
				xmlSerializer.attribute("","showMasterPhAnim",ct.showMasterPhAnim.toString());
			
				xmlSerializer.attribute("","show",ct.show.toString());
			
			Iterator<OfficeElement> it=ct.getMembers();
			while(it.hasNext()){
				OfficeElement child=it.next();
				child.serialize(child,xmlSerializer,child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
		}catch(Exception e){
			System.err.println("CT_Slide");
			System.err.println(e);
		}
	}
}
