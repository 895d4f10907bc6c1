/*
 * Models a spreadsheetml consolidation element with an autoPage flag and with CT_Pages and
 * CT_RangeSets children; serialize writes the flag, then each child in insertion order.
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
public class CT_Consolidation extends OfficeElement {

private static final long serialVersionUID = -1L;
/**
 * Starts from the parsed literal "true" and is written without a null check, so it must not be set
 * to null before serialize.
 */
@Nullable
  public Boolean	autoPage  = ITypeFormatter.BOOLEAN.parse("true");

	@Nonnull
	private List<OfficeElement>		members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Appends without checking acceptsChild or duplicates, so the same child added twice is
	 * written twice.
	 */
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Lists CT_Pages and CT_RangeSets; a null child returns false.
	 */
	public boolean acceptsChild(OfficeElement child) {
		if (CT_Pages.class.isInstance(child))
			return true;
		if (CT_RangeSets.class.isInstance(child))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		
		try
		{
		
			CT_Consolidation real_type_object = (CT_Consolidation) obj;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
  serializer.attribute("", "autoPage", real_type_object.autoPage.toString());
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
			// Errors are printed to standard error and not rethrown, so serialize returns normally
			// after a failure.
			System.err.println("CT_Consolidation");
            System.err.println(ex);
		}
	
	}	

}
