/*
 * Models a DrawingML table style with two required string attributes, styleId and styleName, and
 * an ordered list of background, part-style and extension-list children. serialize writes the
 * start tag, both attributes, each child through its own serialize, and the end tag. An exception
 * anywhere is printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TableStyle extends OfficeElement
{
private static final long serialVersionUID = -1L;
/**
 * Neither field has a default. serialize calls toString on both, so a null value stops output
 * after the start tag and is only reported.
 */
public
	@Nonnull
	String styleId;
public
	@Nonnull
	String styleName;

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
 * Only three types pass: background styles, part styles and extension lists, matched with
 * isInstance so subclasses pass too. Repeated part-style checks give the same answer as one.
 */
public boolean acceptsChild(OfficeElement ele)
{
	if (CT_TableBackgroundStyle.class.isInstance(ele))
		return true;
	if (CT_TablePartStyle.class.isInstance(ele))
		return true;
	if (CT_TablePartStyle.class.isInstance(ele))
		return true;
	if (CT_TablePartStyle.class.isInstance(ele))
		return true;
	if (CT_TablePartStyle.class.isInstance(ele))
		return true;
	if (CT_TablePartStyle.class.isInstance(ele))
		return true;
	if (CT_TablePartStyle.class.isInstance(ele))
		return true;
	if (CT_TablePartStyle.class.isInstance(ele))
		return true;
	if (CT_TablePartStyle.class.isInstance(ele))
		return true;
	if (CT_TablePartStyle.class.isInstance(ele))
		return true;
	if (CT_TablePartStyle.class.isInstance(ele))
		return true;
	if (CT_TablePartStyle.class.isInstance(ele))
		return true;
	if (CT_TablePartStyle.class.isInstance(ele))
		return true;
	if (CT_TablePartStyle.class.isInstance(ele))
		return true;
	if (CT_OfficeArtExtensionList.class.isInstance(ele))
		return true;
	return false;
}

@Override
public void serialize(OfficeElement obj,XmlSerializer serializer,String name) {
    try {
    	CT_TableStyle x = (CT_TableStyle) obj;

    	
        //Start the root element
        serializer.startTag(
        	"http://schemas.openxmlformats.org/drawingml/2006/main",name); 
        
      	// Both attributes must be written before the member loop, since XmlPull accepts attributes
      	// only right after startTag.
      	serializer.attribute("","styleId",x.styleId.toString());
	serializer.attribute("","styleName",x.styleName.toString());
	
	Iterator<OfficeElement>it = x.getMembers();
	
  	while(it.hasNext()){
  	    OfficeElement element= it.next();
	    element.serialize(element ,serializer,element.getTagName());      	
      }
      
    
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",name);
   				
    } catch (Exception e) {
        System.err.println("CT_TableStyle");
        System.err.println(e);
    }
}

}
