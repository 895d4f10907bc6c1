/*
 * Groups query elements into one cache element with a count attribute in the SpreadsheetML main
 * namespace. serialize writes count, then asks each member to write itself in insertion order,
 * then closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe()
public class CT_QueryCache extends OfficeElement  {



    private static final long serialVersionUID = -1L;

      /**
       * count starts null with no default and is not derived from the members; callers set it
       * themselves.
       */
      @Nullable()
	  public java.lang.Long count;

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
// Only query elements, or subclasses, are accepted as children.
if(CT_Query.class.isInstance(child)) return true;
return false;
}

@Override
public void serialize(OfficeElement e,XmlSerializer serializer,String tagName){
try{
CT_QueryCache element=(CT_QueryCache) e;
serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
serializer.attribute("", "count", element.count.toString());
Iterator<OfficeElement> iter=element.membersIterator();
while(iter.hasNext()){
 OfficeElement child=iter.next();
child.serialize(child,serializer,child.getTagName());

}

serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

}catch(Exception ex){System.err.println("CT_QueryCache");
System.err.println(ex);}


}



}
