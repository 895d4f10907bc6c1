/*
 * Holds property children and writes them in insertion order between one start tag and one end
 * tag. isAllowedChild accepts CT_DocPartName, CT_String, CT_DocPartCategory, CT_DocPartTypes,
 * CT_DocPartBehaviors and CT_Guid instances, and addMember does not check it. Unlike several
 * sibling containers, serialize rethrows failures wrapped in RuntimeException.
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
 * Building Block Properties
 */
@NotThreadSafe
public class  CT_DocPartPr extends OfficeElement  {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Adds a member to CT_DocPartPr. isAllowedChild must be true for element.
	 * 
	 */
	public void addMember(OfficeElement element) {
		// Order matters only for the output: children are written exactly in the order they were
		// added.
		members.add(element);
	}

	public boolean isAllowedChild(OfficeElement e) {
		return (CT_DocPartName.class.isInstance(e) || CT_String.class.isInstance(e) ||
				CT_DocPartCategory.class.isInstance(e) || CT_DocPartTypes.class.isInstance(e) ||
				CT_DocPartBehaviors.class.isInstance(e) || CT_String.class.isInstance(e) ||
				CT_Guid.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer writer, String name) {
		try {
			CT_DocPartPr obj = (CT_DocPartPr) object;

			writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
						
	    	Iterator<OfficeElement> iter = obj.memberIterator();		
	    	while(iter.hasNext()) {
	    		OfficeElement child = iter.next();
	    		
	    		// A child that prints and swallows its own error, such as CT_DocPartName, returns
	    		// normally here, so only failures that escape a child reach this method's catch.
	    		child.serialize(child, writer, child.getTagName());
	    	}
	    	
	        writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);	        
		} catch(Exception ex) {
			// Errors are logged and passed on to the caller.
			System.err.println("CT_DocPartPr");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}

}
