/*
 * Describes an icon set rule with a set name, three flags and CT_Cfvo children for spreadsheet
 * output. acceptsChild approves only CT_Cfvo instances, while addMember appends without that
 * check. serialize writes the start tag, the four attributes, each child in insertion order and
 * the end tag. Any exception is printed to standard error instead of being rethrown.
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
public class CT_IconSet  extends OfficeElement {
	private static final long serialVersionUID =-1;
	@Nullable
	public String iconSet = ITypeFormatter.STRING.parse("3TrafficLights1");
	@Nullable
	public Boolean showValue = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean percent = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean reverse = ITypeFormatter.BOOLEAN.parse("false");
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
		if(CT_Cfvo.class.isInstance(child))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement,XmlSerializer documentSerializer, String tag) {
			try {
				CT_IconSet cT_IconSet=(CT_IconSet)officeElement;
				documentSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 
				documentSerializer.attribute("", "iconSet", cT_IconSet.iconSet.toString());
				documentSerializer.attribute("", "showValue", cT_IconSet.showValue.toString());
				documentSerializer.attribute("", "percent", cT_IconSet.percent.toString());
				documentSerializer.attribute("", "reverse", cT_IconSet.reverse.toString());
					Iterator<OfficeElement> iterator = cT_IconSet.memberIterator();
					while(iterator.hasNext()){
						OfficeElement temp=iterator.next();
						// Cfvo children are written in the order they were added, so callers must
						// add them in the order the output should list them.
						temp.serialize(temp, documentSerializer, temp.getTagName());				
					}
				documentSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 

			} catch (Exception e) {
				System.err.println("CT_IconSet");
				System.err.println(e);
			}
		
	}
	
}
