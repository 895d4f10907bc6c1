/*
 * Groups CT_DocPartBehavior children: isAllowedChild accepts only that type, and serialize writes
 * the stored children in insertion order inside one element named by the caller. No attributes are
 * written.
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
 * Container for Building Block Behavior Definition Information
 */
@NotThreadSafe
public class  CT_DocPartBehaviors extends OfficeElement  {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Adds a member to CT_DocPartBehaviors. isAllowedChild must be true for element.
	 * 
	 */
	public void addMember(OfficeElement element) {
		members.add(element);
	}

	public boolean isAllowedChild(OfficeElement e) {
		// isInstance also accepts subclasses and returns false for null.
		return (CT_DocPartBehavior.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer writer, String name) {
		try {
			CT_DocPartBehaviors obj = (CT_DocPartBehaviors) object;

			writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
						
	    	Iterator<OfficeElement> iter = obj.memberIterator();		
	    	while(iter.hasNext()) {
	    		OfficeElement child = iter.next();
	    		
	    		// A child with a null val fails inside its own serialize, which prints the error
	    		// and returns, so this loop goes on to the next child.
	    		child.serialize(child, writer, child.getTagName());
	    	}
	    	
	        writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);	        
		} catch(Exception ex) {
			// The error is printed and not rethrown, so the caller cannot tell that the output is
			// incomplete.
			System.err.println("CT_DocPartBehaviors");
			System.err.println(ex);
		}
	}

}
