/*
 * Models a DrawingML table-properties element as seven optional boolean flags plus an ordered list
 * of child elements, and writes it out through an XmlPull serializer. Callers set the public flags
 * and call addMember, using acceptsChild first if they want a child's type checked. serialize then
 * emits the start tag, the seven flags as attributes, each child through its own serialize under
 * its own tag name, and the end tag. Any exception during writing is printed to standard error and
 * swallowed, so serialize returns normally even if output stopped midway.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_GuidType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TableProperties extends OfficeElement
{
private static final long serialVersionUID = -1L;
/**
 * Each flag starts as the result of parsing the text false with the shared boolean formatter.
 * serialize writes it with toString, so a flag set to null makes serialize stop at that attribute.
 */
public
	@Nullable
	Boolean rtl = ITypeFormatter.BOOLEAN.parse("false");
public
	@Nullable
	Boolean firstRow = ITypeFormatter.BOOLEAN.parse("false");
public
	@Nullable
	Boolean firstCol = ITypeFormatter.BOOLEAN.parse("false");
public
	@Nullable
	Boolean lastRow = ITypeFormatter.BOOLEAN.parse("false");
public
	@Nullable
	Boolean lastCol = ITypeFormatter.BOOLEAN.parse("false");
public
	@Nullable
	Boolean bandRow = ITypeFormatter.BOOLEAN.parse("false");
public
	@Nullable
	Boolean bandCol = ITypeFormatter.BOOLEAN.parse("false");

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
 * Returns true when ele is an instance of any listed fill, effect, style, GUID or extension type,
 * subclasses included through isInstance; null and every other type give false.
 */
public boolean acceptsChild(OfficeElement ele)
{
	if (CT_NoFillProperties.class.isInstance(ele))
		return true;
	if (CT_SolidColorFillProperties.class.isInstance(ele))
		return true;
	if (CT_GradientFillProperties.class.isInstance(ele))
		return true;
	if (CT_BlipFillProperties.class.isInstance(ele))
		return true;
	if (CT_PatternFillProperties.class.isInstance(ele))
		return true;
	if (CT_GroupFillProperties.class.isInstance(ele))
		return true;
	if (CT_EffectList.class.isInstance(ele))
		return true;
	if (CT_EffectContainer.class.isInstance(ele))
		return true;
	if (CT_TableStyle.class.isInstance(ele))
		return true;
	if (ST_GuidType.class.isInstance(ele))
		return true;
	if (CT_OfficeArtExtensionList.class.isInstance(ele))
		return true;
	return false;
}

@Override
public void serialize(OfficeElement obj,XmlSerializer serializer,String name) {
    try {
    	CT_TableProperties x = (CT_TableProperties) obj;

    	
        //Start the root element
        serializer.startTag(
        	"http://schemas.openxmlformats.org/drawingml/2006/main",name); 
        
      	// These attributes go out before any child because XmlPull accepts attributes only right
      	// after startTag.
      	serializer.attribute("","rtl",x.rtl.toString());
	serializer.attribute("","firstRow",x.firstRow.toString());
	serializer.attribute("","firstCol",x.firstCol.toString());
	serializer.attribute("","lastRow",x.lastRow.toString());
	serializer.attribute("","lastCol",x.lastCol.toString());
	serializer.attribute("","bandRow",x.bandRow.toString());
	serializer.attribute("","bandCol",x.bandCol.toString());
	
	Iterator<OfficeElement>it = x.getMembers();
	
  	while(it.hasNext()){
  	    OfficeElement element= it.next();
	    element.serialize(element ,serializer,element.getTagName());      	
      }
      
    
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",name);
   				
    } catch (Exception e) {
        System.err.println("CT_TableProperties");
        System.err.println(e);
    }
}

}
