/*
 * Holds an ordered list of child elements and writes them inside a single WordprocessingML element
 * under the name the caller gives. isAllowedChild admits only CT_Div instances, and addMember
 * leaves that check to the caller. serialize writes the children in the order they were added.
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
 * Container for Web Settings/HTML Div Element Definition Information
 */
@NotThreadSafe
public class  CT_Divs extends OfficeElement  {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Adds a member to CT_Divs. isAllowedChild must be true for element.
	 * 
	 */
	public void addMember(OfficeElement element) {
		members.add(element);
	}

	public boolean isAllowedChild(OfficeElement e) {
		return (CT_Div.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer writer, String name) {
		try {
			CT_Divs obj = (CT_Divs) object;

			writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
						
	    	Iterator<OfficeElement> iter = obj.memberIterator();		
	    	while(iter.hasNext()) {
	    		OfficeElement child = iter.next();
	    		
	    		// The child supplies both the object and its own tag name, so nested elements need
	    		// no name from this parent.
	    		child.serialize(child, writer, child.getTagName());
	    	}
	    	
	        writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);	        
		} catch(Exception ex) {
			// Failures are printed and not rethrown: the method returns normally with the end tag
			// unwritten, so the writer may be left with this element open.
			System.err.println("CT_Divs");
			System.err.println(ex);
		}
	}

}
