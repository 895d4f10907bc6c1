/*
 * Collects CT_DocPart children, the only type isAllowedChild accepts, and writes them in insertion
 * order inside one element named by the caller. Failures are rethrown, so an error in a nested
 * part reaches the caller unless a level in between swallows it. CT_DocPart prints and swallows
 * its own errors, so those stop there.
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
 * Building Block Entries Document Part Container
 */
@NotThreadSafe
public class  CT_DocParts extends OfficeElement  {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Adds a member to CT_DocParts. isAllowedChild must be true for element.
	 * 
	 */
	public void addMember(OfficeElement element) {
		// There is no check against isAllowedChild and no limit on the number of entries.
		members.add(element);
	}

	public boolean isAllowedChild(OfficeElement e) {
		return (CT_DocPart.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer writer, String name) {
		try {
			CT_DocParts obj = (CT_DocParts) object;

			writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
						
	    	Iterator<OfficeElement> iter = obj.memberIterator();		
	    	while(iter.hasNext()) {
	    		OfficeElement child = iter.next();
	    		
	    		// Each entry writes itself under its own tag name, so this loop produces one child
	    		// element per stored member.
	    		child.serialize(child, writer, child.getTagName());
	    	}
	    	
	        writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);	        
		} catch(Exception ex) {
			// Failures are logged and passed on to the caller.
			System.err.println("CT_DocParts");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}

}
