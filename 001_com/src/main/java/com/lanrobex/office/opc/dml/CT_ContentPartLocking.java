/*
 * Holds ten locking flags plus optional extension children, and writes them as one DrawingML
 * element. Each flag starts from a value parsed from "false" through ITypeFormatter.BOOLEAN.
 * serialize writes every flag as an attribute in declaration order, then the children in insertion
 * order. Errors during writing are printed to System.err and not rethrown.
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
public class CT_ContentPartLocking extends OfficeElement {

	public CT_ContentPartLocking()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	private static final long serialVersionUID = -1L;

	@Nullable
	public Boolean noGrp = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean noSelect = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean noRot = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean noChangeAspect = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean noMove = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean noResize = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean noEditPoints = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean noAdjustHandles = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean noChangeArrowheads = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean noChangeShapeType = ITypeFormatter.BOOLEAN.parse("false");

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

		// Only CT_OfficeArtExtensionList and its subclasses are accepted as children.
		if (CT_OfficeArtExtensionList.class.isAssignableFrom(c))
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
		CT_ContentPartLocking obj = (CT_ContentPartLocking) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		// All ten attributes are written on every call, including those left at their initial
		// value. If any flag has been set to null, its toString throws NullPointerException, and
		// the attributes after it are not written.
		os.attribute("","noGrp",obj.noGrp.toString());
		os.attribute("","noSelect",obj.noSelect.toString());
		os.attribute("","noRot",obj.noRot.toString());
		os.attribute("","noChangeAspect",obj.noChangeAspect.toString());
		os.attribute("","noMove",obj.noMove.toString());
		os.attribute("","noResize",obj.noResize.toString());
		os.attribute("","noEditPoints",obj.noEditPoints.toString());
		os.attribute("","noAdjustHandles",obj.noAdjustHandles.toString());
		os.attribute("","noChangeArrowheads",obj.noChangeArrowheads.toString());
		os.attribute("","noChangeShapeType",obj.noChangeShapeType.toString());
		// Children follow the attributes, because the serializer accepts attributes only before
		// any child content of the start tag.
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			// The exception is printed and swallowed, so the caller cannot tell that the element
			// was written only in part.
			System.err.println("CT_ContentPartLocking");
			System.err.println(e);
		}
	}
	
}
