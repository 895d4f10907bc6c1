/*
 * Holds the effect, scene and 3D-shape children of one DrawingML element. Callers append the
 * children with addMember. serialize writes them in insertion order between the start tag and the
 * end tag named by astrNS. Failures are printed to System.err and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

@NotThreadSafe
public class CT_EffectStyleItem extends OfficeElement {

	public CT_EffectStyleItem()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	private static final long serialVersionUID = -1L;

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

		// Accepts four types and their subclasses: effect list, effect container, 3D scene and 3D
		// shape.
		if (CT_EffectList.class.isAssignableFrom(c))
			return true;
		if (CT_EffectContainer.class.isAssignableFrom(c))
			return true;
		if (CT_Scene3D.class.isAssignableFrom(c))
			return true;
		if (CT_Shape3D.class.isAssignableFrom(c))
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
		CT_EffectStyleItem obj = (CT_EffectStyleItem) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			// Failures in nested children end up in this method's catch unless a child's own
			// serialize catches them first.
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			// The exception is printed and swallowed, so the caller continues as if serialization
			// had succeeded.
			System.err.println("CT_EffectStyleItem");
			System.err.println(e);
		}
	}
	
}
