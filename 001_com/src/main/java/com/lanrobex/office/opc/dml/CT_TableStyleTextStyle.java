/*
 * Models a DrawingML table-style text style: two optional string attributes b and i, and an
 * ordered list of font and color children plus an extension list. serialize emits the start tag,
 * both attributes, each child in insertion order through its own serialize, then the end tag. Any
 * exception is printed and swallowed.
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

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TableStyleTextStyle extends OfficeElement
{
private static final long serialVersionUID = -1L;
/**
 * Both fields start from parsing the text def with the shared string formatter and are written
 * with toString, so setting one to null ends output at that attribute.
 */
public
	@Nullable
	String b = ITypeFormatter.STRING.parse("def");
public
	@Nullable
	String i = ITypeFormatter.STRING.parse("def");

@Nonnull
private List<OfficeElement> members = new LinkedList<OfficeElement>();

public Iterator<OfficeElement> getMembers()
{
	return members.iterator();
}

public void addMember(OfficeElement ele)
{
	this.members.add(ele);
}

/**
 * Passes font collections and references, each color form listed, and extension lists, matched by
 * isInstance; any other element or null gives false.
 */
public boolean acceptsChild(OfficeElement ele)
{
	if (CT_FontCollection.class.isInstance(ele))
		return true;
	if (CT_FontReference.class.isInstance(ele))
		return true;
	if (CT_ScRgbColor.class.isInstance(ele))
		return true;
	if (CT_SRgbColor.class.isInstance(ele))
		return true;
	if (CT_HslColor.class.isInstance(ele))
		return true;
	if (CT_SystemColor.class.isInstance(ele))
		return true;
	if (CT_SchemeColor.class.isInstance(ele))
		return true;
	if (CT_PresetColor.class.isInstance(ele))
		return true;
	if (CT_OfficeArtExtensionList.class.isInstance(ele))
		return true;
	return false;
}

@Override
public void serialize(OfficeElement obj,XmlSerializer serializer,String name) {
    try {
    	CT_TableStyleTextStyle x = (CT_TableStyleTextStyle) obj;

    	
        //Start the root element
        serializer.startTag(
        	"http://schemas.openxmlformats.org/drawingml/2006/main",name); 
        
      	serializer.attribute("","b",x.b.toString());
	serializer.attribute("","i",x.i.toString());
	
	Iterator<OfficeElement>it = x.getMembers();
	
  	while(it.hasNext()){
  	    OfficeElement element= it.next();
	    element.serialize(element ,serializer,element.getTagName());      	
      }
      
    
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",name);
   				
    } catch (Exception e) {
        System.err.println("CT_TableStyleTextStyle");
        System.err.println(e);
    }
}

}
