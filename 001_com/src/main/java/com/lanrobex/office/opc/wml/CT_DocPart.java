/*
 * Holds children that isAllowedChild limits to CT_DocPartPr and CT_Body instances. serialize
 * writes them in insertion order between one start tag and one end tag, each under its own tag
 * name. addMember does not call isAllowedChild, so the caller must check first.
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
 * Building Block Storage Container Definition
 */
@NotThreadSafe
public class  CT_DocPart extends OfficeElement  {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Adds a member to CT_DocPart. isAllowedChild must be true for element.
	 * 
	 */
	public void addMember(OfficeElement element) {
		// There is no type check and no reordering here, so a body added before its properties is
		// written before them.
		members.add(element);
	}

	public boolean isAllowedChild(OfficeElement e) {
		return (CT_DocPartPr.class.isInstance(e) || CT_Body.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer writer, String name) {
		try {
			CT_DocPart obj = (CT_DocPart) object;

			writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
						
	    	Iterator<OfficeElement> iter = obj.memberIterator();		
	    	while(iter.hasNext()) {
	    		OfficeElement child = iter.next();
	    		
	    		child.serialize(child, writer, child.getTagName());
	    	}
	    	
	        writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);	        
		} catch(Exception ex) {
			// The exception is swallowed after printing, so a failing child leaves this element
			// unclosed and the caller's output continues from that point.
			System.err.println("CT_DocPart");
			System.err.println(ex);
		}
	}

}
