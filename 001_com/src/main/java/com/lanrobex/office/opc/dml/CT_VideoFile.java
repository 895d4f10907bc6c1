/*
 * Models a video file reference with a required link, an optional contentType and an ordered child
 * list, and writes them as a DrawingML element. serialize opens the tag, writes link in the
 * relationships namespace and contentType with no namespace, serializes the children in insertion
 * order, and closes the tag. acceptsChild admits only CT_OfficeArtExtensionList and its
 * subclasses. Errors are printed, not rethrown.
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
public class CT_VideoFile extends OfficeElement {

	private static final long serialVersionUID = -1L ;


	@Nonnull
	public String link;

	@Nullable
	public String contentType;
	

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

		// Subclasses of CT_OfficeArtExtensionList also pass, because the candidate's runtime class
		// is what gets tested.
		return CT_OfficeArtExtensionList.class.isAssignableFrom(clazz) ;
		
	}
	

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer,
			String namespaceName) {
		try {
			
			CT_VideoFile element = (CT_VideoFile)officeElement ;
		
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",namespaceName) ;
			
	// link is written in the relationships namespace, contentType in none; link must be non-null
	// or toString throws after the start tag is written, while contentType is optional.
	serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link", element.link.toString()) ;
 
	// Every attribute must come before the child loop, since XmlSerializer rejects attributes once
	// content has been written into the open tag.
	if (element.contentType != null)
		serializer.attribute("", "contentType", element.contentType.toString()) ;
				
				for(Iterator<OfficeElement> eleIter = element.memberIterator() ; eleIter.hasNext() ;){
					OfficeElement ele = eleIter.next() ;
					ele.serialize(ele, serializer, ele.getTagName()) ;
				}
			
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceName) ;
			

		} catch (Exception e) {
			System.err.println("CT_VideoFile");
			System.err.println(e) ;
		}
	}


}
