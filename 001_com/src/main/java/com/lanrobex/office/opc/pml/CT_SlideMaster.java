/*
 * Models a slide master element with a single Boolean preserve attribute, starting from the parsed
 * text "false", and an ordered list of child parts. serialize opens the tag in the PresentationML
 * main namespace, writes preserve on every call, then asks each child to write itself under its
 * own tag name, in the order addMember received them. canContain accepts eight child types, among
 * them the slide layout ID list and the master text styles.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_ColorMapping;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SlideMaster extends OfficeElement{

	private static final long serialVersionUID=-1l;

	@Nullable
	public Boolean preserve=ITypeFormatter.BOOLEAN.parse("false");

	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	/**
	 * isInstance matching admits subclasses and rejects null.
	 */
	public boolean canContain(OfficeElement childElement){
		if(CT_CommonSlideData.class.isInstance(childElement)||
				CT_ColorMapping.class.isInstance(childElement)||
				CT_SlideLayoutIdList.class.isInstance(childElement)||
				CT_SlideTransition.class.isInstance(childElement)||
				CT_SlideTiming.class.isInstance(childElement)||
				CT_HeaderFooter.class.isInstance(childElement)||
				CT_SlideMasterTextStyles.class.isInstance(childElement)||
				CT_ExtensionListModify.class.isInstance(childElement))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer xmlSerializer,
			String nodeName){
		try{
			CT_SlideMaster ct=(CT_SlideMaster)element;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
			
				// A null preserve throws here, before any child is written.
				xmlSerializer.attribute("","preserve",ct.preserve.toString());
			
			Iterator<OfficeElement> it=ct.getMembers();
			while(it.hasNext()){
				OfficeElement child=it.next();
				// A child's rethrown failure leaves this loop and reaches the catch below, which
				// wraps it again.
				child.serialize(child,xmlSerializer,child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
		}catch(Exception e){
			// Exceptions are printed to stderr and rethrown unchecked.
			System.err.println("CT_SlideMaster");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
