package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Shape style references. No attributes are written; the typed reference fields that are set
 * are written in schema order, followed by what is in members, in list order.
 */
public class CT_ShapeStyle extends OfficeElement {
  private static final long serialVersionUID = -1;
  
  private List<OfficeElement> members = new LinkedList<OfficeElement>();
  
  public CT_StyleMatrixReference lnRef;
  public CT_StyleMatrixReference fillRef;
  public CT_StyleMatrixReference effectRef;
  public CT_FontReference fontRef;
  
  public Iterator<OfficeElement> iterateMembers() {
    return members.iterator();
  }
  
  @Override
  public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
    
    try {
      CT_ShapeStyle thisElement = (CT_ShapeStyle)e;
      // this is how to serialize the beginning of the element
      String namespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
      // startTag and endTag must use the same namespace and name.
      serializer.startTag(namespace, tagName);
      
      serializeChild(thisElement.lnRef, serializer, "lnRef");
      serializeChild(thisElement.fillRef, serializer, "fillRef");
      serializeChild(thisElement.effectRef, serializer, "effectRef");
      serializeChild(thisElement.fontRef, serializer, "fontRef");
      
      // now we initialize our iterator and serialize all member elements
      Iterator<OfficeElement> it = thisElement.iterateMembers();
      while (it.hasNext()) {
        OfficeElement currentElement = it.next();
        currentElement.serialize(currentElement, serializer, currentElement.getTagName());
      }
      
      // graceful end of serialization of element
      serializer.endTag(namespace, tagName);
      
    } catch (Exception ex) {
      System.err.println("CT_ShapeStyle");
      System.err.println(ex);
    }
    
  }
  
}
