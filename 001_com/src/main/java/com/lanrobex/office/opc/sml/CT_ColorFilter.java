/*
 * Models a spreadsheetml element with an optional dxfId, a cellColor flag and a list of child
 * elements, and writes it through an XmlSerializer. serialize writes the start tag, dxfId when it
 * is set, cellColor, every member in the order it was added, and then the end tag.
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
public class CT_ColorFilter extends OfficeElement {

private static final long serialVersionUID = -1L;
@Nullable
  public Long	dxfId;
/**
 * Starts from a literal parsed by ITypeFormatter and is written without a null check, so setting
 * it to null makes serialize fail after the start tag.
 */
@Nullable
  public Boolean	cellColor  = ITypeFormatter.BOOLEAN.parse("true");

	@Nonnull
	private List<OfficeElement>		members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for every non-null child; addMember does not consult this check, so members
	 * can still be added directly and will be serialized.
	 */
	public boolean acceptsChild(OfficeElement child) {
		// fails on a null child, like the other element types
		child.getClass();
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		
		try
		{
		
			CT_ColorFilter real_type_object = (CT_ColorFilter) obj;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
  // Attributes must follow startTag and come before any child output, since XmlSerializer rejects
  // attributes once content is written. dxfId is optional and is written only when set.
  if (real_type_object.dxfId != null) {
      serializer.attribute("", "dxfId", real_type_object.dxfId.toString());
  }
  serializer.attribute("", "cellColor", real_type_object.cellColor.toString());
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
			// Failures are logged to standard error and rethrown wrapped in a RuntimeException, so
			// the caller sees them.
			System.err.println("CT_ColorFilter");
            System.err.println(ex);
            throw new RuntimeException(ex);
		}
	
	}	

}
