package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Icon filter: iconSet has no default, and iconId starts null and is written only when set.
 */
@NotThreadSafe
public class CT_IconFilter  extends OfficeElement {
	private static final long serialVersionUID =-1;
	@Nonnull
	public String iconSet;
	@Nullable
	public Long iconId;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
public Iterator<OfficeElement> memberIterator() {
	return members.iterator();
}
public void addMember(OfficeElement officeElement) {
	members.add(officeElement);
}
	/**
	 * @param child
	 * @return whether the given child can be added to this element
	 */
	public boolean acceptsChild(OfficeElement child) {
		// fails fast on a null child
		child.getClass();
		// No child type is accepted.
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement,XmlSerializer documentSerializer, String tag) {
			try {
				CT_IconFilter cT_IconFilter=(CT_IconFilter)officeElement;
				documentSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 
				// iconSet is required; iconId is written only when it is set.
				documentSerializer.attribute("", "iconSet", cT_IconFilter.iconSet.toString());
				if (cT_IconFilter.iconId != null)
					documentSerializer.attribute("", "iconId", cT_IconFilter.iconId.toString());
					Iterator<OfficeElement> iterator = cT_IconFilter.memberIterator();
					while(iterator.hasNext()){
						OfficeElement temp=iterator.next();
						// Children come out in insertion order.
						temp.serialize(temp, documentSerializer, temp.getTagName());				
					}
				documentSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 

			} catch (Exception e) {
				// Errors go to standard error and are then passed on to the caller.
				System.err.println("CT_IconFilter");
				System.err.println(e);
				throw new RuntimeException(e);
			}
		
	}
	
}
