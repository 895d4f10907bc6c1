/*
 * Builds a container that takes CT_String and CT_DocPartGallery children, as isAllowedChild
 * reports. serialize writes them in insertion order inside one element named by the caller, with
 * no attributes of its own.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Building Block Category Definition Container
 */
@NotThreadSafe
public class  CT_DocPartCategory extends OfficeElement  {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Adds a member to CT_DocPartCategory. isAllowedChild must be true for element.
	 * 
	 */
	public void addMember(OfficeElement element) {
		// Callers check isAllowedChild first; this method appends every element it is given and
		// keeps duplicates.
		members.add(element);
	}

	public boolean isAllowedChild(OfficeElement e) {
		return (CT_String.class.isInstance(e) || CT_DocPartGallery.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer writer, String name) {
		try {
			CT_DocPartCategory obj = (CT_DocPartCategory) object;

			writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
						
	    	Iterator<OfficeElement> iter = obj.memberIterator();		
	    	while(iter.hasNext()) {
	    		OfficeElement child = iter.next();
	    		
	    		// The child is passed as both the receiver and the object argument, because every
	    		// serialize here casts its object parameter to its own class.
	    		child.serialize(child, writer, child.getTagName());
	    	}
	    	
	        writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);	        
		} catch(Exception ex) {
			// Errors are printed and not rethrown.
			System.err.println("CT_DocPartCategory");
			System.err.println(ex);
		}
	}

}
