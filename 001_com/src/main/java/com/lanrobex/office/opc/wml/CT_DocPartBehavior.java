/*
 * Writes a leaf element with one required val attribute. isAllowedChild rejects every non-null
 * element, and serialize writes val and then any members that were added anyway.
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
 * Building Block Behavior Element
 */
@NotThreadSafe
public class  CT_DocPartBehavior extends OfficeElement  {
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Adds a member to CT_DocPartBehavior. isAllowedChild must be true for element.
	 * 
	 */
	public void addMember(OfficeElement element) {
		members.add(element);
	}

    
	public boolean isAllowedChild(OfficeElement e) {
		// A null argument throws NullPointerException here; any other argument yields false.
		Class<?> eClass = e.getClass();

		return (false);
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer writer, String name) {
		try {
			CT_DocPartBehavior obj = (CT_DocPartBehavior) object;

			writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",  obj.val.toString());
						
	    	Iterator<OfficeElement> iter = obj.memberIterator();		
	    	while(iter.hasNext()) {
	    		OfficeElement child = iter.next();
	    		
	    		child.serialize(child, writer, child.getTagName());
	    	}
	    	
	        writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);	        
		} catch(Exception ex) {
			// A null val ends up here after the start tag has been written; the error is printed
			// and not rethrown, which leaves the element open in the writer.
			System.err.println("CT_DocPartBehavior");
			System.err.println(ex);
		}
	}

}
