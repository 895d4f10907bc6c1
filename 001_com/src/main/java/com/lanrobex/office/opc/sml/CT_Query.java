/*
 * Holds one query, identified by its required mdx string, with tuple-list children, and writes it
 * as a single element in the SpreadsheetML main namespace. The mdx text goes to the serializer,
 * which escapes it as an attribute value, and the tuples follow in insertion order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe()
public class CT_Query extends OfficeElement  {



    private static final long serialVersionUID = -1L;

      @Nonnull()
	  public java.lang.String mdx;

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
// Only tuples elements, or subclasses, are accepted.
if(CT_Tuples.class.isInstance(child)) return true;
return false;
}

@Override
public void serialize(OfficeElement e,XmlSerializer serializer,String tagName){
try{
CT_Query element=(CT_Query) e;
serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
serializer.attribute("", "mdx", element.mdx.toString());
Iterator<OfficeElement> iter=element.membersIterator();
while(iter.hasNext()){
 OfficeElement child=iter.next();
child.serialize(child,serializer,child.getTagName());

}

serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

}catch(Exception ex){System.err.println("CT_Query");
System.err.println(ex);}


}



}
