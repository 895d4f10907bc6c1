/*
 * Holds a side-direction transition element with one text attribute, dir, and writes it as a
 * PresentationML element through XmlSerializer. dir starts from the parsed text "l" and is written
 * on every call. addMember takes any element without consulting canContain, and serialize writes
 * whatever was added, in insertion order, between the start and end tags.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SideDirectionTransition extends OfficeElement{

	private static final long serialVersionUID=-1l;

	@Nullable
	public String dir=ITypeFormatter.STRING.parse("l");

	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	/**
	 * Returns false for every non-null argument; a null argument throws NullPointerException at
	 * getClass first.
	 */
	public boolean canContain(OfficeElement childElement){
		Class<?> childClass=childElement.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer xmlSerializer,
			String nodeName){
		try{
			CT_SideDirectionTransition ct=(CT_SideDirectionTransition)element;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
			
				// A null dir throws here; the catch prints the error and does not rethrow it.
				xmlSerializer.attribute("","dir",ct.dir.toString());
			
			Iterator<OfficeElement> it=ct.getMembers();
			while(it.hasNext()){
				OfficeElement child=it.next();
				child.serialize(child,xmlSerializer,child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
		}catch(Exception e){
			System.err.println("CT_SideDirectionTransition");
			System.err.println(e);
		}
	}
}
