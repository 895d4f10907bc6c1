/*
 * Writes a container element whose children, added in order through addMember, are written by
 * serialize between its start and end tags. isAllowedChild accepts CT_RPrDefault and CT_PPrDefault
 * instances, and a null argument yields false because isInstance is used.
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
 * Default Styles for Document
 */
@NotThreadSafe
public class  CT_DocDefaults extends OfficeElement  {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Adds a member to CT_DocDefaults. isAllowedChild must be true for element.
	 * 
	 */
	public void addMember(OfficeElement element) {
		// Appends without checking type or count, so the same child type may be added twice and
		// both copies will be written.
		members.add(element);
	}

	public boolean isAllowedChild(OfficeElement e) {
		return (CT_RPrDefault.class.isInstance(e) || CT_PPrDefault.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer writer, String name) {
		try {
			CT_DocDefaults obj = (CT_DocDefaults) object;

			writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
						
	    	Iterator<OfficeElement> iter = obj.memberIterator();		
	    	while(iter.hasNext()) {
	    		OfficeElement child = iter.next();
	    		
	    		child.serialize(child, writer, child.getTagName());
	    	}
	    	
	        writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);	        
		} catch(Exception ex) {
			// An exception stops this element's output at the point of failure and is only
			// printed, so the enclosing serializer carries on with its next sibling.
			System.err.println("CT_DocDefaults");
			System.err.println(ex);
		}
	}

}
