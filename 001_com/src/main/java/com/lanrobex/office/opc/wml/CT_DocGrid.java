/*
 * Writes a grid element with up to three optional attributes, type, linePitch and charSpace,
 * followed by any children stored through addMember. isAllowedChild returns false for every
 * non-null element, so the element is meant to carry attributes only. addMember still appends
 * whatever it is given, and serialize writes it. For example, with type "lines", linePitch 360 and
 * charSpace null, serialize writes an element with the caller's name, type="lines" and
 * linePitch="360", and no charSpace.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Document Grid Settings
 */
@NotThreadSafe
public class  CT_DocGrid extends OfficeElement  {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String  type;
	/**
	 * BigInteger values are written with toString, which gives plain decimal digits, with a
	 * leading minus sign for negatives.
	 */
	@Nullable
	public BigInteger  linePitch;
	@Nullable
	public BigInteger  charSpace;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Adds a member to CT_DocGrid. isAllowedChild must be true for element.
	 * 
	 */
	public void addMember(OfficeElement element) {
		members.add(element);
	}

    
	public boolean isAllowedChild(OfficeElement e) {
		// Calling getClass makes a null argument throw NullPointerException before false can be
		// returned.
		Class<?> eClass = e.getClass();

		return (false);
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer writer, String name) {
		try {
			CT_DocGrid obj = (CT_DocGrid) object;

			writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			// Each of the three attributes is written only when its field is set.
			if (obj.type != null)
				writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type",  obj.type.toString());
			if (obj.linePitch != null)
				writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "linePitch",  obj.linePitch.toString());
			if (obj.charSpace != null)
				writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "charSpace",  obj.charSpace.toString());
						
	    	Iterator<OfficeElement> iter = obj.memberIterator();		
	    	while(iter.hasNext()) {
	    		OfficeElement child = iter.next();
	    		
	    		child.serialize(child, writer, child.getTagName());
	    	}
	    	
	        writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);	        
		} catch(Exception ex) {
			// The error is only printed; no exception reaches the caller.
			System.err.println("CT_DocGrid");
			System.err.println(ex);
		}
	}

}
