/*
 * Models a tab stop with optional pos and algn strings plus an ordered child list, and writes them
 * as a DrawingML element. serialize opens the tag using namespaceName as its local name, adds
 * whichever attributes are set, serializes each child under its own tag name, and closes the tag.
 * acceptsChild rejects every candidate, and errors inside serialize are printed to standard error
 * and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextTabStop extends OfficeElement {

	private static final long serialVersionUID = -1L ;


	@Nullable
	public String pos;

	@Nullable
	public String algn;
	

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>() ;
	
	public Iterator<OfficeElement> memberIterator(){
		return this.members.iterator() ;
	}
	public void addMember(OfficeElement elem){
		this.members.add(elem) ;
	}
	
	public boolean acceptsChild(OfficeElement candidate) {
		Class<?> clazz = candidate.getClass() ;

		return false ;
		
	}
	

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer,
			String namespaceName) {
		try {
			
			// Because the argument is cast, an OfficeElement of any other type throws
			// ClassCastException here, which the catch prints before any tag is written.
			CT_TextTabStop element = (CT_TextTabStop)officeElement ;
		
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",namespaceName) ;
			
	// XmlSerializer only accepts attributes between startTag and the first child, so both go here;
	// pos is written before algn; each is written only when set.
	if (element.pos != null)
		serializer.attribute("", "pos", element.pos.toString()) ;
 
	if (element.algn != null)
		serializer.attribute("", "algn", element.algn.toString()) ;
				
				for(Iterator<OfficeElement> eleIter = element.memberIterator() ; eleIter.hasNext() ;){
					OfficeElement ele = eleIter.next() ;
					ele.serialize(ele, serializer, ele.getTagName()) ;
				}
			
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceName) ;
			

		} catch (Exception e) {
			System.err.println("CT_TextTabStop");
			System.err.println(e) ;
		}
	}


}
