/*
 * Writes a 3D shape description as one DrawingML element with four attributes, z, extrusionH,
 * contourW and prstMaterial, in that fixed order, followed by whatever children members holds.
 * Attribute defaults come from parsing literal text through ITypeFormatter when the object is
 * built, so all four attributes are written on every call, even when unchanged. No method in this
 * class adds to members, and serialize does not read the typed child fields.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Shape3D extends OfficeElement {
  private static final long serialVersionUID = -1;
  
  private List<OfficeElement> members = new LinkedList<OfficeElement>();
  
  public String z = ITypeFormatter.STRING.parse("0");
  public CT_Bevel bevelT;
  public CT_Bevel bevelB;
  public Long extrusionH = ITypeFormatter.LONG.parse("0");
  public CT_Color extrusionClr;
  public Long contourW = ITypeFormatter.LONG.parse("0");
  public CT_Color contourClr;
  public String prstMaterial = ITypeFormatter.STRING.parse("warmMatte");
  public CT_OfficeArtExtensionList extLst;
  
  public Iterator<OfficeElement> iterateMembers() {
    return members.iterator();
  }
  
  @Override
  public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
    
    try {
      CT_Shape3D thisElement = (CT_Shape3D)e;
      // this is how to serialize the beginning of the element
      String namespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
      serializer.startTag(namespace, tagName);
      
      // here is where we put all of our attributes
      String temp;
      // Each value goes through toString, so setting any of the four to null throws, and the catch
      // below then ends serialization after the start tag.
      temp = thisElement.z.toString();
      serializer.attribute("", "z", temp);
       
      temp = thisElement.extrusionH.toString();
      serializer.attribute("", "extrusionH", temp);
       
      temp = thisElement.contourW.toString();
      serializer.attribute("", "contourW", temp);
       
      temp = thisElement.prstMaterial.toString();
      serializer.attribute("", "prstMaterial", temp);
       
      // now we initialize our iterator and serialize all member elements
      Iterator<OfficeElement> it = thisElement.iterateMembers();
      while (it.hasNext()) {
        OfficeElement currentElement = it.next();
        currentElement.serialize(currentElement, serializer, currentElement.getTagName());
      }
      
      // graceful end of serialization of element
      serializer.endTag(namespace, tagName);
      
    } catch (Exception ex) {
      System.err.println("CT_Shape3D");
      // Failures are only printed; the caller carries on as if the element had been written.
      System.err.println(ex);
    }
    
  }
  
}
