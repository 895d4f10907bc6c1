/*
 * Holds a section-properties element as four optional revision-id strings plus an ordered list of
 * child elements, and writes it through an XmlSerializer. Callers set the public rsid fields and
 * append children with addMember, which does not consult canContain. serialize opens the tag in
 * the WordprocessingML main namespace, writes the attributes that are set, lets each child
 * serialize itself in insertion order, then closes the tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SectPrBase extends
		OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	/**
	 * Returns the list's own iterator, so remove() changes this element, and calling addMember
	 * during iteration makes the following next() call throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> memberIterator(){
		return this.members.iterator();
	}
	

	public void addMember(OfficeElement oe) {
		this.members.add(oe);
	}

	@Nullable
	public String rsidR;

	@Nullable
	public String rsidRPr;

	@Nullable
	public String rsidDel;

	@Nullable
	public String rsidSect;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Every test uses the non-short-circuit |, so all of them run. A subclass of a listed type
	 * passes, and null gives false because isInstance(null) is false. Because the check is by type
	 * only, it cannot tell which CT_OnOff setting an element stands for.
	 */
	public boolean canContain(OfficeElement subElement) {
		
		if(
		
		CT_FtnProps.class.isInstance(subElement)|
		
		
		CT_EdnProps.class.isInstance(subElement)|
		
		
		CT_SectType.class.isInstance(subElement)|
		
		
		CT_PageSz.class.isInstance(subElement)|
		
		
		CT_PageMar.class.isInstance(subElement)|
		
		
		CT_PaperSource.class.isInstance(subElement)|
		
		
		CT_PageBorders.class.isInstance(subElement)|
		
		
		CT_LineNumber.class.isInstance(subElement)|
		
		
		CT_PageNumber.class.isInstance(subElement)|
		
		
		CT_Columns.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_VerticalJc.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_TextDirection.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_DocGrid.class.isInstance(subElement)|
	
		
		CT_Rel.class.isInstance(subElement)
		
		){
			return true;
		}
		else{
			
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement member,XmlSerializer ser,String name){
		

		try{
			CT_SectPrBase sectPrBase=(CT_SectPrBase)member;
			ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);

			// An rsid field that is null is not written. Attributes must come before any child,
			// because XmlSerializer accepts them only right after startTag.
			if(sectPrBase.rsidRPr!=null) ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr", (sectPrBase.rsidRPr.toString()));
			if(sectPrBase.rsidDel!=null) ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel", (sectPrBase.rsidDel.toString()));
			if(sectPrBase.rsidR!=null) ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR", (sectPrBase.rsidR.toString()));
			if(sectPrBase.rsidSect!=null) ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidSect", (sectPrBase.rsidSect.toString()));

			// Children come after all attributes, each written under the tag name it reports
			// through getTagName().
			Iterator it=sectPrBase.memberIterator();
			while(it.hasNext()){
				OfficeElement c=(OfficeElement )it.next();
				c.serialize(c,ser, c.getTagName());
			}


			ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);

		}catch(Exception e){
			// Failures, such as member not being a CT_SectPrBase, are printed and swallowed. If
			// one is thrown after startTag, the end tag is never written and the caller still
			// returns normally.
			System.err.println("CT_SectPrBase");
			System.err.println(e);

		}
	}
}
