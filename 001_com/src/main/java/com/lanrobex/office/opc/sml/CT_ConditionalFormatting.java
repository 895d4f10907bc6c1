/*
 * Models a spreadsheetml conditional formatting element with a pivot flag and a sqref string. Its
 * CT_CfRule and CT_ExtensionList children are written by serialize in the order they were added.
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
public class CT_ConditionalFormatting extends OfficeElement {

private static final long serialVersionUID = -1L;
@Nullable
  public Boolean	pivot  = ITypeFormatter.BOOLEAN.parse("false");
/**
 * Has no default, yet it is written without a null check, so it must be set before serialize or
 * output stops after the pivot attribute.
 */
@Nullable
  public String	sqref;

	@Nonnull
	private List<OfficeElement>		members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * A null child is not accepted.
	 */
	public boolean acceptsChild(OfficeElement child) {
		if (CT_CfRule.class.isInstance(child))
			return true;
		if (CT_ExtensionList.class.isInstance(child))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		
		try
		{
		
			CT_ConditionalFormatting real_type_object = (CT_ConditionalFormatting) obj;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
  serializer.attribute("", "pivot", real_type_object.pivot.toString());
  serializer.attribute("", "sqref", real_type_object.sqref.toString());
			Iterator<OfficeElement> iterator;
			iterator = real_type_object.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement elem = iterator.next();
				// Each child passes itself as obj along with its own tag name, so every rule is
				// written under the element name it reports.
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		
		}
		catch(Exception ex)
		{
			// The exception is printed and not rethrown, so serialize returns normally either way.
			System.err.println("CT_ConditionalFormatting");
            System.err.println(ex);
		}
	
	}	

}
