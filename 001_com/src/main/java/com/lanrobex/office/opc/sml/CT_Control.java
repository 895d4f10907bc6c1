/*
 * Models a spreadsheetml control element with a shapeId, a relationship id, an optional name and
 * CT_ControlPr children. serialize writes the attributes first and then the children in insertion
 * order.
 */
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
 * id and shapeId must be non-null when serializing, or toString throws and output stops partway.
 */
@NotThreadSafe
public class CT_Control extends OfficeElement {

private static final long serialVersionUID = -1L;
@Nonnull
  public String	id;
/**
 * Optional; serialize skips it when null.
 */
@Nullable
  public String	name;
@Nonnull
  public Long	shapeId;

	@Nonnull
	private List<OfficeElement>		members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Only CT_ControlPr passes, and null gives false.
	 */
	public boolean acceptsChild(OfficeElement child) {
		if (CT_ControlPr.class.isInstance(child))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		
		try
		{
		
			CT_Control real_type_object = (CT_Control) obj;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
  // shapeId is written before id even though id is declared first, so a null shapeId stops output
  // before any attribute.
  serializer.attribute("", "shapeId", real_type_object.shapeId.toString());
  // Only this attribute is placed in the relationships namespace; the others use the empty
  // namespace.
  serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", real_type_object.id.toString());
  if (real_type_object.name != null) serializer.attribute("", "name", real_type_object.name.toString());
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
			// The exception is printed and not rethrown.
			System.err.println("CT_Control");
            System.err.println(ex);
		}
	
	}	

}
