/*
 * Groups pivot hierarchy elements under one parent in the SpreadsheetML main namespace. serialize
 * opens the tag and writes count only when it is set. It then lets each member write itself in the
 * order addMember received them, and closes the tag.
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
public class CT_PivotHierarchies extends OfficeElement  {



    private static final long serialVersionUID = -1L;

      /**
       * Has no default; serialize writes the count attribute only when it is set.
       */
      @Nullable()
	  public java.lang.Long count;

      /**
       * Insertion-ordered children; membersIterator walks this list directly, so adding a member
       * during serialize would make the iterator throw ConcurrentModificationException.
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
// Only pivot hierarchy elements, or subclasses, pass; null or anything else gives false.
if(CT_PivotHierarchy.class.isInstance(child)) return true;
return false;
}

@Override
public void serialize(OfficeElement e,XmlSerializer serializer,String tagName){
try{
CT_PivotHierarchies element=(CT_PivotHierarchies) e;
serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
if(element.count!=null) serializer.attribute("", "count", element.count.toString());
Iterator<OfficeElement> iter=element.membersIterator();
while(iter.hasNext()){
 OfficeElement child=iter.next();
child.serialize(child,serializer,child.getTagName());

}

serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

}catch(Exception ex){System.err.println("CT_PivotHierarchies");
System.err.println(ex);
throw new RuntimeException(ex);}


}



}
