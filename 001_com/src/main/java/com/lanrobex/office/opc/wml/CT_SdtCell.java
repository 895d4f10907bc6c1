/*
 * Holds the children of a CT_SdtCell element and writes them in insertion order inside one
 * WordprocessingML main-namespace tag. Each child writes itself under its own getTagName, and
 * addMember does not check acceptsChild.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SdtCell extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement e) {
		members.add(e);
	}
	
	/**
	 * True only for CT_SdtPr, CT_SdtEndPr or CT_SdtContentCell, or subclasses of them. null yields
	 * false.
	 */
	public boolean acceptsChild(OfficeElement e) {
		return CT_SdtPr.class.isInstance(e) 
				|| CT_SdtEndPr.class.isInstance(e)
				|| CT_SdtContentCell.class.isInstance(e);
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		// Any exception inside this block is printed to standard error and not rethrown.
		try {
			CT_SdtCell tmp =(CT_SdtCell)e;						

			String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			ser.startTag(ns, tagName);

			for (Iterator<OfficeElement> it = tmp.membersIterator(); it.hasNext();) { 
				OfficeElement o = it.next();
				o.serialize(o, ser, o.getTagName());
			}
			

			ser.endTag(ns, tagName);


		}
		catch(Exception ex) { 
			System.err.println("CT_SdtCell");
			System.err.println(ex); 
			
		}
	}
}
