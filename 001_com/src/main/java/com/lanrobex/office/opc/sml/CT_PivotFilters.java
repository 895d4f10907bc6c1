/*
 * Wraps a list of pivot filters under one parent element in the SpreadsheetML main namespace, with
 * a count attribute ahead of the children. serialize writes the count, then asks each added member
 * to write itself in insertion order.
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
public class CT_PivotFilters extends OfficeElement  {



    private static final long serialVersionUID = -1L;

      /**
       * count starts from the formatter's parse of "0" and is not derived from the number of
       * members; callers set it themselves.
       */
      @Nullable()
	  public java.lang.Long count=ITypeFormatter.LONG.parse("0");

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
// Only pivot filter elements, or subclasses of them, are accepted.
if(CT_PivotFilter.class.isInstance(child)) return true;
return false;
}

@Override
public void serialize(OfficeElement e,XmlSerializer serializer,String tagName){
try{
CT_PivotFilters element=(CT_PivotFilters) e;
serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
serializer.attribute("", "count", element.count.toString());
Iterator<OfficeElement> iter=element.membersIterator();
while(iter.hasNext()){
 OfficeElement child=iter.next();
child.serialize(child,serializer,child.getTagName());

}

serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

}catch(Exception ex){System.err.println("CT_PivotFilters");
System.err.println(ex);
throw new RuntimeException(ex);}


}



}
