/*
 * Represents a group member with a required name, a flag and a child list for spreadsheet output.
 * acceptsChild rejects every non-null child, yet addMember still appends whatever it is given, so
 * serialize writes any members added directly. serialize emits the start tag, the uniqueName and
 * group attributes, each member in insertion order and the end tag.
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
public class CT_GroupMember  extends OfficeElement {
	private static final long serialVersionUID =-1;
	@Nonnull
	public String uniqueName;
	@Nullable
	public Boolean group = ITypeFormatter.BOOLEAN.parse("false");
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
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement,XmlSerializer documentSerializer, String tag) {
			try {
				CT_GroupMember cT_GroupMember=(CT_GroupMember)officeElement;
				documentSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 
				documentSerializer.attribute("", "uniqueName", cT_GroupMember.uniqueName.toString());
				// group starts from a parsed text default, so it is written even when unset;
				// uniqueName has no default and must be assigned first.
				documentSerializer.attribute("", "group", cT_GroupMember.group.toString());
					Iterator<OfficeElement> iterator = cT_GroupMember.memberIterator();
					while(iterator.hasNext()){
						OfficeElement temp=iterator.next();
						temp.serialize(temp, documentSerializer, temp.getTagName());				
					}
				documentSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 

			} catch (Exception e) {
				// Errors go to standard error and are then passed on to the caller.
				System.err.println("CT_GroupMember");
				System.err.println(e);
				// Wrapping the exception in RuntimeException lets checked exceptions from the
				// serializer leave a method that declares none.
				throw new RuntimeException(e);
			}
		
	}
	
}
