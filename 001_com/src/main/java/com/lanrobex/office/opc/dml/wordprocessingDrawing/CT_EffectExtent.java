/*
 * Holds four String values, l, t, r and b, and writes them as same-named attributes of an element
 * in the wordprocessingDrawing namespace, followed by any children added through addMember.
 * acceptsChild rejects every element, but addMember and serialize never consult its answer.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 *
 *  CT_EffectExtent
 */
@NotThreadSafe
public class CT_EffectExtent extends OfficeElement{
 private static final long serialVersionUID = -1L;
		
/**
 * The four edge values are kept as Strings and written verbatim. Any numeric formatting or range
 * check must happen before they are assigned.
 */
@Nonnull
public String l;

@Nonnull
public String t;

@Nonnull
public String r;

@Nonnull
public String b;


  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> memberIterator(){
      return members.iterator();
  }

  public void addMember(OfficeElement element){
      members.add(element);
  }

  public boolean acceptsChild(OfficeElement element){

      Class<?> elementClass = element.getClass();

      return false;
  }

    @Override
    public void serialize(OfficeElement source, XmlSerializer serializer,String name){
    	try{
    	CT_EffectExtent sourceCasted = (CT_EffectExtent) source;
    	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",name);
    	// Attributes go out in the order l, t, r, b. A null in any of them throws at toString, and
    	// the catch only prints the error. The start tag then stays open, and any attributes after
    	// the failing one are left out.
    	serializer.attribute("","l",sourceCasted.l.toString());
    	serializer.attribute("","t",sourceCasted.t.toString());
    	serializer.attribute("","r",sourceCasted.r.toString());
    	serializer.attribute("","b",sourceCasted.b.toString());
    	Iterator<OfficeElement> iterator = sourceCasted.memberIterator();
    	while(iterator.hasNext())
    	{
    		OfficeElement child = iterator.next();
		child.serialize(child,serializer,child.getTagName());
	}
    	serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",name);
    	}
    	catch (Exception e) {
			System.err.println("CT_EffectExtent");
			System.err.println(e);
		}
    }
}
