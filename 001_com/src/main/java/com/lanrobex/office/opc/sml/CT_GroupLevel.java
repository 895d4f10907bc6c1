/*
 * Models a group level node that carries two text attributes, two flags and an ordered list of
 * child elements. Children are appended through addMember, and acceptsChild says yes only to
 * CT_Groups or CT_ExtensionList instances. serialize opens a tag in the spreadsheetml main
 * namespace, writes all four attributes, lets each child write itself in insertion order and then
 * closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupLevel  extends OfficeElement {
	private static final long serialVersionUID =-1;
	@Nonnull
	public String uniqueName;
	@Nonnull
	public String caption;
	@Nullable
	public Boolean user = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean customRollUp = ITypeFormatter.BOOLEAN.parse("false");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
public Iterator<OfficeElement> memberIterator() {
	return members.iterator();
}
/**
 * Appends without consulting acceptsChild, so any check must be made by the caller first.
 */
public void addMember(OfficeElement officeElement) {
	members.add(officeElement);
}
	/**
	 * @param child
	 * @return whether the given child can be added to this element
	 */
	public boolean acceptsChild(OfficeElement child) {
		Class<?> clz=CT_Groups.class;
		if(clz.isInstance(child))
			return true;
		clz=CT_ExtensionList.class;
		if(clz.isInstance(child))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement,XmlSerializer documentSerializer, String tag) {
			try {
				CT_GroupLevel cT_GroupLevel=(CT_GroupLevel)officeElement;
				documentSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 
				documentSerializer.attribute("", "uniqueName", cT_GroupLevel.uniqueName.toString());
				documentSerializer.attribute("", "caption", cT_GroupLevel.caption.toString());
				// The flags start from parsed text defaults, so they are written even if never
				// set; a null value here makes toString throw.
				documentSerializer.attribute("", "user", cT_GroupLevel.user.toString());
				documentSerializer.attribute("", "customRollUp", cT_GroupLevel.customRollUp.toString());
					Iterator<OfficeElement> iterator = cT_GroupLevel.memberIterator();
					while(iterator.hasNext()){
						OfficeElement temp=iterator.next();
						temp.serialize(temp, documentSerializer, temp.getTagName());				
					}
				documentSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 

			} catch (Exception e) {
				// Failures are only printed, not rethrown, so serialize returns normally either
				// way.
				System.err.println("CT_GroupLevel");
				System.err.println(e);
			}
		
	}
	
}
