/*
 * Models a presentation show-properties element in memory and writes it out as XML through an
 * XmlPull serializer. Four Boolean attribute fields start from defaults parsed from text. A list
 * of child elements is filled by addMember in call order; addMember does not consult canContain,
 * which only answers whether a child type is accepted. serialize opens the tag in the
 * PresentationML main namespace, writes the four attributes, has each child write itself in
 * insertion order, then closes the tag.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_Color;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ShowProperties extends OfficeElement{

	private static final long serialVersionUID=-1l;

	/**
	 * Each attribute is written unconditionally by serialize, so a null here makes serialize stop
	 * at that attribute, print the error and return.
	 */
	@Nullable
	public Boolean loop=ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean showNarration=ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean showAnimation=ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean useTimings=ITypeFormatter.BOOLEAN.parse("true");

	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	/**
	 * Returns true for an instance of any listed class, subclasses included since isInstance is
	 * used; returns false otherwise, and for null, because isInstance(null) is false.
	 */
	public boolean canContain(OfficeElement childElement){
		if(CT_Empty.class.isInstance(childElement)||
				CT_ShowInfoBrowse.class.isInstance(childElement)||
				CT_ShowInfoKiosk.class.isInstance(childElement)||
				CT_Empty.class.isInstance(childElement)||
				CT_IndexRange.class.isInstance(childElement)||
				CT_CustomShowId.class.isInstance(childElement)||
				CT_Color.class.isInstance(childElement)||
				CT_ExtensionList.class.isInstance(childElement))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer xmlSerializer,
			String nodeName){
		try{
			// element must be a CT_ShowProperties. Any other type throws ClassCastException,
			// which the catch below reports.
			CT_ShowProperties ct=(CT_ShowProperties)element;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
			
				xmlSerializer.attribute("","loop",ct.loop.toString());
			
				xmlSerializer.attribute("","showNarration",ct.showNarration.toString());
			
				xmlSerializer.attribute("","showAnimation",ct.showAnimation.toString());
			
				xmlSerializer.attribute("","useTimings",ct.useTimings.toString());
			
			Iterator<OfficeElement> it=ct.getMembers();
			while(it.hasNext()){
				OfficeElement child=it.next();
				// Each child is passed itself as the element to write, under the name its own
				// getTagName returns.
				child.serialize(child,xmlSerializer,child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
		}catch(Exception e){
			// Errors are printed to stderr and not rethrown, so callers of this serialize return
			// normally.
			System.err.println("CT_ShowProperties");
			System.err.println(e);
		}
	}
}
