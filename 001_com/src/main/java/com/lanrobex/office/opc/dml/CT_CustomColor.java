/*
 * Writes one DrawingML element with a name attribute and its color children. Callers add the
 * children with addMember and can check them with acceptsChild. serialize writes the attribute
 * first, then each child in insertion order under its own tag name. Failures are printed to
 * System.err and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@NotThreadSafe
public class CT_CustomColor extends OfficeElement {

	public CT_CustomColor()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	private static final long serialVersionUID = -1L;

	@Nullable
	public String name = ITypeFormatter.STRING.parse("");

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Generic Element Iterator
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement e)
	{
		members.add(e);
	}
	
	/**
	 * Generic Element Validator
	 */
	public boolean acceptsChild(OfficeElement e) {
		Class<?> c = e.getClass();

		// Accepts six color types, along with their subclasses: scRGB, sRGB, HSL, system, scheme
		// and preset. acceptsChild does not limit how many of them are stored.
		if (CT_ScRgbColor.class.isAssignableFrom(c))
			return true;
		if (CT_SRgbColor.class.isAssignableFrom(c))
			return true;
		if (CT_HslColor.class.isAssignableFrom(c))
			return true;
		if (CT_SystemColor.class.isAssignableFrom(c))
			return true;
		if (CT_SchemeColor.class.isAssignableFrom(c))
			return true;
		if (CT_PresetColor.class.isAssignableFrom(c))
			return true;
		return false;
	}

	/**
	 * Serializer
	 */
	@Override
	public void serialize(OfficeElement element,org.xmlpull.v1.XmlSerializer os,String astrNS)
	{
		try{
		CT_CustomColor obj = (CT_CustomColor) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		// The attribute is written before any child. Writing an attribute after child content
		// would be rejected by the serializer.
		os.attribute("","name",obj.name.toString());
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			// The exception is printed and the method returns normally, so a partly written
			// element is not reported to the caller.
			System.err.println("CT_CustomColor");
			System.err.println(e);
		}
	}
	
}
