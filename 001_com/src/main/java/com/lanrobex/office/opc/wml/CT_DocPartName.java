/*
 * Writes a name element whose val attribute is always written and whose decorated attribute is
 * written only when set, followed by any added members. isAllowedChild rejects every non-null
 * element, so members are not expected, though addMember still appends without checking.
 * Attributes appear in the order the code writes them: val first, then decorated.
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
 * Building Block Name
 */
@NotThreadSafe
public class  CT_DocPartName extends OfficeElement  {
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String val;
	/**
	 * Null leaves the attribute out; any other value is written through toString.
	 */
	@Nullable
	public String  decorated;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Adds a member to CT_DocPartName. isAllowedChild must be true for element.
	 * 
	 */
	public void addMember(OfficeElement element) {
		members.add(element);
	}

    
	public boolean isAllowedChild(OfficeElement e) {
		// A null argument throws NullPointerException from getClass.
		Class<?> eClass = e.getClass();

		return (false);
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer writer, String name) {
		try {
			CT_DocPartName obj = (CT_DocPartName) object;

			writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			// val is written unconditionally; decorated only when set. If val is null, it throws and
			// leaves the element open in the writer.
			writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",  obj.val.toString());
			if (obj.decorated != null)
				writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "decorated",  obj.decorated.toString());
						
	    	Iterator<OfficeElement> iter = obj.memberIterator();		
	    	while(iter.hasNext()) {
	    		OfficeElement child = iter.next();
	    		
	    		// Each child is written under the tag name it reports and recurses into its own
	    		// members.
	    		child.serialize(child, writer, child.getTagName());
	    	}
	    	
	        writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);	        
		} catch(Exception ex) {
			// The error is only printed; the caller continues as if the element had been written.
			System.err.println("CT_DocPartName");
			System.err.println(ex);
		}
	}

}
