/*
 * Models a spreadsheetml conditional format element with scope, type and priority attributes and
 * with CT_PivotAreas or CT_ExtensionList children. serialize writes all three attributes without
 * conditions, then each member in insertion order, then closes the tag.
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
public class CT_ConditionalFormat extends OfficeElement {

private static final long serialVersionUID = -1L;
/**
 * scope and type start from the parsed literals "selection" and "none" and are always written.
 */
@Nullable
  public String	scope  = ITypeFormatter.STRING.parse("selection");
@Nullable
  public String	type  = ITypeFormatter.STRING.parse("none");
/**
 * Has no default, so it must be set before serialize; otherwise its toString call throws after
 * scope and type are already written.
 */
@Nonnull
  public Long	priority;

	@Nonnull
	private List<OfficeElement>		members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		if (CT_PivotAreas.class.isInstance(child))
			return true;
		if (CT_ExtensionList.class.isInstance(child))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		
		try
		{
		
			// A wrong obj type fails this cast, and like any other failure the error is printed to
			// standard error and not rethrown.
			CT_ConditionalFormat real_type_object = (CT_ConditionalFormat) obj;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
  serializer.attribute("", "scope", real_type_object.scope.toString());
  serializer.attribute("", "type", real_type_object.type.toString());
  serializer.attribute("", "priority", real_type_object.priority.toString());
			Iterator<OfficeElement> iterator;
			iterator = real_type_object.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement elem = iterator.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		
		}
		catch(Exception ex)
		{
			System.err.println("CT_ConditionalFormat");
            System.err.println(ex);
		}
	
	}	

}
