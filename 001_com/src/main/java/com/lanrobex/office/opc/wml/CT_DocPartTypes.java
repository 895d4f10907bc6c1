/*
 * Writes a container for CT_DocPartType children with an optional all attribute. serialize opens
 * the element under the caller's name, adds all when it is set, then writes each child in
 * insertion order. A failing CT_DocPartType child rethrows; this class catches that, prints it and
 * returns normally, so the error stops at this level with this element left open.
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

/**
 * Container for Building Block Type Definition Information
 */
@NotThreadSafe
public class  CT_DocPartTypes extends OfficeElement  {
	private static final long serialVersionUID = -1L;

	/**
	 * Kept as a String and written unchanged through toString; it is not parsed or validated.
	 */
	@Nullable
	public String all;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Adds a member to CT_DocPartTypes. isAllowedChild must be true for element.
	 * 
	 */
	public void addMember(OfficeElement element) {
		members.add(element);
	}

	public boolean isAllowedChild(OfficeElement e) {
		// isInstance gives false for null and true for subclasses.
		return (CT_DocPartType.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer writer, String name) {
		try {
			CT_DocPartTypes obj = (CT_DocPartTypes) object;

			writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			// all is optional and is written only when set.
			if (obj.all != null) {
				writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "all",  obj.all.toString());
			}
						
	    	Iterator<OfficeElement> iter = obj.memberIterator();		
	    	while(iter.hasNext()) {
	    		OfficeElement child = iter.next();
	    		
	    		child.serialize(child, writer, child.getTagName());
	    	}
	    	
	        writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);	        
		} catch(Exception ex) {
			System.err.println("CT_DocPartTypes");
			System.err.println(ex);
		}
	}

}
