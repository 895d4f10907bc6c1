/*
 * Models a font-selection element in the WordprocessingML namespace with nine optional string
 * attributes and an ordered child list. serialize writes the start tag under the caller's name and
 * emits each attribute whose field is non-null. It then serializes the children in insertion order
 * using each child's own tag name, and writes the end tag. acceptsChild rejects every type, while
 * addMember appends without checking it.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Fonts
    extends OfficeElement
{
    private static final long serialVersionUID = -1L;
	@Nonnull
    private java.util.List<OfficeElement> members = new java.util.LinkedList<OfficeElement> ();
    @Nullable
    public String hint;
    @Nullable
    public String ascii;
    @Nullable
    public String hAnsi;
    @Nullable
    public String eastAsia;
    @Nullable
    public String cs;
    @Nullable
    public String asciiTheme;
    @Nullable
    public String hAnsiTheme;
    @Nullable
    public String eastAsiaTheme;
    @Nullable
    public String cstheme;
    
    /**
     * The iterator runs over the live list, so removals made through it change what serialize
     * writes.
     */
    public java.util.Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	} 
    public void addMember(OfficeElement element) {
		members.add(element);
	} 
    
	public boolean acceptsChild(OfficeElement ele) {
		// A null ele throws NullPointerException here; any other element gets false.
		ele.getClass();
		return false;
	} 
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer,String name){
		try{
			// The cast uses the argument, not this; in the child loop each element passes itself,
			// so the two are the same object.
			CT_Fonts el = ((CT_Fonts) ele);
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
						// Each of the nine fields is written only when it is set; null fields are
						// omitted from the element.
						if (el.hint != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","hint",el.hint.toString());
			if (el.ascii != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","ascii",el.ascii.toString());
			if (el.hAnsi != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","hAnsi",el.hAnsi.toString());
			if (el.eastAsia != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","eastAsia",el.eastAsia.toString());
			if (el.cs != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","cs",el.cs.toString());
			if (el.asciiTheme != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","asciiTheme",el.asciiTheme.toString());
			if (el.hAnsiTheme != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","hAnsiTheme",el.hAnsiTheme.toString());
			if (el.eastAsiaTheme != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","eastAsiaTheme",el.eastAsiaTheme.toString());
			if (el.cstheme != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","cstheme",el.cstheme.toString());
						java.util.Iterator<OfficeElement> cilIter = el.iterateMembers();
			while (cilIter.hasNext()) {
				OfficeElement cil = cilIter.next();
				cil.serialize(cil,serializer,cil.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);
		}catch(Exception exception){
			System.err.println("CT_Fonts");
			System.err.println(exception);
		}
	}
}
