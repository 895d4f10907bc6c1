/*
 * Holds the attributes and child elements of one pivot filter and writes them as a single element
 * in the SpreadsheetML main namespace. Callers fill the public fields and add children through
 * addMember, checking acceptsChild first if they want the schema's child kinds. serialize writes
 * the start tag, then the attributes in a fixed order, then each member in the order it was added,
 * then the end tag. Instances carry no locking and are meant for use on one thread.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe()
public class CT_PivotFilter extends OfficeElement  {



    private static final long serialVersionUID = -1L;

      @Nonnull()
	  public java.lang.Long fld;

      @Nullable()
	  public java.lang.Long mpFld;

      @Nonnull()
	  public java.lang.String type;

      /**
       * evalOrder starts from the formatter's parse of "0" rather than null, so it is written even
       * when never set.
       */
      @Nullable()
	  public java.lang.Integer evalOrder=ITypeFormatter.INTEGER.parse("0");

      @Nonnull()
	  public java.lang.Long id;

      @Nullable()
	  public java.lang.Long iMeasureHier;

      @Nullable()
	  public java.lang.Long iMeasureFld;

      /**
       * Children are kept in insertion order, and the list is only walked front to back.
       */
      @Nonnull()
	  private List<OfficeElement> members=new LinkedList<OfficeElement>();

      public Iterator<OfficeElement> membersIterator(){
    	  return members.iterator();
      }
      public void addMember(OfficeElement obj){
    	  members.add(obj);
    	  return;
      }
      @Nullable()
	  public java.lang.String name;

      @Nullable()
	  public java.lang.String description;

      @Nullable()
	  public java.lang.String stringValue1;

      @Nullable()
	  public java.lang.String stringValue2;

/**
 * Accepts an auto-filter or an extension list; isInstance lets subclasses pass too, and a null
 * child gives false.
 */
public boolean acceptsChild(OfficeElement child){
if(CT_AutoFilter.class.isInstance(child)) return true;
if(CT_ExtensionList.class.isInstance(child)) return true;
return false;
}

@Override
public void serialize(OfficeElement e,XmlSerializer serializer,String tagName){
try{
// The cast expects this element's own type; any other type throws ClassCastException, which lands
// in the catch below.
CT_PivotFilter element=(CT_PivotFilter) e;
serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
// Every attribute is written through toString(); optional attributes that are null are
// omitted.
serializer.attribute("", "fld", element.fld.toString());
if(element.mpFld!=null) serializer.attribute("", "mpFld", element.mpFld.toString());
serializer.attribute("", "type", element.type.toString());
serializer.attribute("", "evalOrder", element.evalOrder.toString());
serializer.attribute("", "id", element.id.toString());
if(element.iMeasureHier!=null) serializer.attribute("", "iMeasureHier", element.iMeasureHier.toString());
if(element.iMeasureFld!=null) serializer.attribute("", "iMeasureFld", element.iMeasureFld.toString());
if(element.name!=null) serializer.attribute("", "name", element.name.toString());
if(element.description!=null) serializer.attribute("", "description", element.description.toString());
if(element.stringValue1!=null) serializer.attribute("", "stringValue1", element.stringValue1.toString());
if(element.stringValue2!=null) serializer.attribute("", "stringValue2", element.stringValue2.toString());
Iterator<OfficeElement> iter=element.membersIterator();
while(iter.hasNext()){
 OfficeElement child=iter.next();
// Each child writes itself under its own tag name, so nested elements come out in the order they
// were added.
child.serialize(child,serializer,child.getTagName());

}

serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

}catch(Exception ex){System.err.println("CT_PivotFilter");
System.err.println(ex);}


}



}
