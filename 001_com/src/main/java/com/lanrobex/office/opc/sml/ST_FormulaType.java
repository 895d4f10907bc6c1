/*
 * Wraps a single string value, written as an attribute called unnamed on one SpreadsheetML
 * element, followed by any children that were added. Unlike its siblings, it passes serialization
 * failures on to the caller.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class ST_FormulaType extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String unnamed;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();  

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator(); 
	}
	
	public void addMember(OfficeElement child) { 
		members.add(child);
	}
	
	/**
	 * The expression reduces to false || false, so every child is rejected, yet addMember still
	 * stores children and serialize still writes them.
	 */
	public boolean canContain(OfficeElement child) {
		Class<?> childClass = child.getClass();
		return (  false
				|| false);		
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer ser,
			String elementName) {
		try {
			ST_FormulaType x = (ST_FormulaType)element;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
			// unnamed has no initializer, so if it is left null, toString throws
			// NullPointerException, which the catch below handles.
			ser.attribute("", "unnamed", x.unnamed.toString());
			Iterator<OfficeElement> i = x.memberIterator();
			while (i.hasNext()) {
				OfficeElement y = i.next();
				y.serialize(y, ser, y.getTagName());
			}
    		ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("ST_FormulaType");
			System.err.println(e);
			// After printing, the failure is rethrown wrapped in a RuntimeException, so the caller
			// sees it instead of a normal return.
			throw new RuntimeException(e);
		}
	}
}
