/*
 * Describes a pivot table selection: its pane, header, label and data flags, numeric position and
 * range values, an optional axis and an optional relationship id, plus pivot area children. Most
 * attributes start from formatter parses of literals and are written on every serialize call,
 * while axis and id are written only when set. Children follow the attributes in insertion order.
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
public class CT_PivotSelection extends OfficeElement  {



    private static final long serialVersionUID = -1L;

      /**
       * pane holds a plain string, so any value assigned is written as is, with no check against
       * allowed pane names.
       */
      @Nullable()
	  public java.lang.String pane=ITypeFormatter.STRING.parse("topLeft");

      @Nullable()
	  public java.lang.Boolean showHeader=ITypeFormatter.BOOLEAN.parse("false");

      @Nullable()
	  public java.lang.Boolean label=ITypeFormatter.BOOLEAN.parse("false");

      @Nullable()
	  public java.lang.Boolean data=ITypeFormatter.BOOLEAN.parse("false");

      @Nullable()
	  public java.lang.Boolean extendable=ITypeFormatter.BOOLEAN.parse("false");

      /**
       * count and the nine numeric fields from dimension to click all start from the parse of "0"
       * and are written in the order declared, with axis between count and dimension.
       */
      @Nullable()
	  public java.lang.Long count=ITypeFormatter.LONG.parse("0");

      /**
       * axis and id have no default; serialize writes each only when it is set.
       */
      @Nullable()
	  public java.lang.String axis;

      @Nullable()
	  public java.lang.Long dimension=ITypeFormatter.LONG.parse("0");

      @Nullable()
	  public java.lang.Long start=ITypeFormatter.LONG.parse("0");

      @Nullable()
	  public java.lang.Long min=ITypeFormatter.LONG.parse("0");

      @Nullable()
	  public java.lang.Long max=ITypeFormatter.LONG.parse("0");

      @Nullable()
	  public java.lang.Long activeRow=ITypeFormatter.LONG.parse("0");

      @Nullable()
	  public java.lang.Long activeCol=ITypeFormatter.LONG.parse("0");

      @Nullable()
	  public java.lang.Long previousRow=ITypeFormatter.LONG.parse("0");

      @Nullable()
	  public java.lang.Long previousCol=ITypeFormatter.LONG.parse("0");

      @Nullable()
	  public java.lang.Long click=ITypeFormatter.LONG.parse("0");

      @Nullable()
	  public java.lang.String id;

      /**
       * Pivot area children, kept and written in insertion order.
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

public boolean acceptsChild(OfficeElement child){
// Only pivot area elements, or subclasses, are accepted as children.
if(CT_PivotArea.class.isInstance(child)) return true;
return false;
}

@Override
public void serialize(OfficeElement e,XmlSerializer serializer,String tagName){
try{
CT_PivotSelection element=(CT_PivotSelection) e;
serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
// XmlSerializer writes attributes in call order, so reordering these lines reorders the output.
serializer.attribute("", "pane", element.pane.toString());
serializer.attribute("", "showHeader", element.showHeader.toString());
serializer.attribute("", "label", element.label.toString());
serializer.attribute("", "data", element.data.toString());
serializer.attribute("", "extendable", element.extendable.toString());
serializer.attribute("", "count", element.count.toString());
if(element.axis!=null) serializer.attribute("", "axis", element.axis.toString());
serializer.attribute("", "dimension", element.dimension.toString());
serializer.attribute("", "start", element.start.toString());
serializer.attribute("", "min", element.min.toString());
serializer.attribute("", "max", element.max.toString());
serializer.attribute("", "activeRow", element.activeRow.toString());
serializer.attribute("", "activeCol", element.activeCol.toString());
serializer.attribute("", "previousRow", element.previousRow.toString());
serializer.attribute("", "previousCol", element.previousCol.toString());
serializer.attribute("", "click", element.click.toString());
// id alone is qualified by the relationships namespace URI; every other attribute uses the empty
// namespace.
if(element.id!=null) serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", element.id.toString());
Iterator<OfficeElement> iter=element.membersIterator();
while(iter.hasNext()){
 OfficeElement child=iter.next();
child.serialize(child,serializer,child.getTagName());

}

serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

}catch(Exception ex){System.err.println("CT_PivotSelection");
System.err.println(ex);}


}



}
