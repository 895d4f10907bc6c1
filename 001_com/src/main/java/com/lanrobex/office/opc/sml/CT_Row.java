/*
 * Holds the attributes and child elements of one row element and writes them as XML through an
 * XmlPull serializer. Callers set the public fields and add children with addMember, then call
 * serialize. serialize opens the tag, writes each attribute that applies, writes every child in
 * insertion order and closes the tag. Flags are written only when true. Numeric fields initialised
 * from parsed strings are written even when left at that initial value.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Row extends OfficeElement {

	private static final long serialVersionUID = -1L;
		
	public Long r=null;
	public String spans=null;
	/**
	 * s starts from a parsed string rather than null, so it is written on every row unless a
	 * caller sets it to null; outlineLevel behaves the same way.
	 */
	public Long s=ITypeFormatter.LONG.parse("0"); //0
	public Boolean customFormat=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Double ht=null;
	public Boolean hidden=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Boolean customHeight=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Short outlineLevel=ITypeFormatter.SHORT.parse("0"); //0
	public Boolean collapsed=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Boolean thickTop=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Boolean thickBot=ITypeFormatter.BOOLEAN.parse("false"); //false
	public Boolean ph=ITypeFormatter.BOOLEAN.parse("false"); //false
	
	/**
	 * Children are kept in insertion order, which is the order serialize writes them in.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	
	/**
	 * ele must be a CT_Row. Any other type fails the cast before the start tag, and the catch
	 * prints the stack trace and rethrows it as an unchecked exception.
	 */
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerlizer,
			String tagName) {
		try{
			CT_Row ent = (CT_Row) ele;
			xmlSerlizer.startTag(null, tagName);
			
			// All attributes must be written before the first child tag, because the serializer
			// accepts attributes only directly after startTag. Example: r=3, spans="1:4", ht=15.0,
			// hidden=true and the other fields untouched yield r="3" spans="1:4" s="0" ht="15.0"
			// hidden="1" outlineLevel="0", given that the initial strings parse to 0 and false.
			if (r!=null) {
				xmlSerlizer.attribute("", "r", ent.r.toString());
			}

			if (spans!=null) {
				xmlSerlizer.attribute("", "spans", ent.spans.toString());
			}

			if (s!=null) {
				xmlSerlizer.attribute("", "s", ent.s.toString());
			}

			if (customFormat!=null && customFormat) {
				xmlSerlizer.attribute("", "customFormat", "1");
			}

			if (ht!=null) {
				xmlSerlizer.attribute("", "ht", ent.ht.toString());
			}

			if (hidden!=null && hidden) {
				xmlSerlizer.attribute("", "hidden", "1");
			}

			if (customHeight!=null && customHeight) {
				xmlSerlizer.attribute("", "customHeight", "1");
			}

			if (outlineLevel!=null) {
				xmlSerlizer.attribute("", "outlineLevel", ent.outlineLevel.toString());
			}

			if (collapsed!=null && collapsed) {
				xmlSerlizer.attribute("", "collapsed", "1");
			}

			if (thickTop!=null && thickTop) {
				xmlSerlizer.attribute("", "thickTop", "1");
			}

			if (thickBot!=null && thickBot) {
				xmlSerlizer.attribute("", "thickBot", "1");
			}

			if (ph!=null && ph) {
				xmlSerlizer.attribute("", "ph", "1");
			}

			
			// Each child is passed itself as the element to write and supplies its own tag name.
			for(Iterator<OfficeElement> i=ent.getMembers(); i.hasNext();){
				OfficeElement e = i.next();
				e.serialize(e, xmlSerlizer, e.getTagName());
			}

			xmlSerlizer.endTag(null, tagName);
		}
		catch(Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
	    }
	}
}
