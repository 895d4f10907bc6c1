/*
 * Carries the style settings of a pivot table as optional attributes and writes them as one
 * element in the SpreadsheetML main namespace. Since acceptsChild rejects everything, the member
 * list stays empty unless addMember is called directly. serialize then writes only the start and
 * end tags around whichever attributes are set.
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
public class CT_PivotTableStyle extends OfficeElement  {



    private static final long serialVersionUID = -1L;

      /**
       * name has no default and is written only when set, like the flags below.
       */
      @Nullable()
	  public java.lang.String name;

      /**
       * All five flags start null, and serialize writes only the ones that are set.
       */
      @Nullable()
	  public java.lang.Boolean showRowHeaders;

      @Nullable()
	  public java.lang.Boolean showColHeaders;

      @Nullable()
	  public java.lang.Boolean showRowStripes;

      @Nullable()
	  public java.lang.Boolean showColStripes;

      @Nullable()
	  public java.lang.Boolean showLastColumn;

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
// No child type is allowed, so this element carries attributes only.
return false;
}

@Override
public void serialize(OfficeElement e,XmlSerializer serializer,String tagName){
try{
CT_PivotTableStyle element=(CT_PivotTableStyle) e;
serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
// Each attribute is skipped when null, so a freshly built style writes an element with no
// attributes at all.
if(element.name!=null) serializer.attribute("", "name", element.name.toString());
if(element.showRowHeaders!=null) serializer.attribute("", "showRowHeaders", element.showRowHeaders.toString());
if(element.showColHeaders!=null) serializer.attribute("", "showColHeaders", element.showColHeaders.toString());
if(element.showRowStripes!=null) serializer.attribute("", "showRowStripes", element.showRowStripes.toString());
if(element.showColStripes!=null) serializer.attribute("", "showColStripes", element.showColStripes.toString());
if(element.showLastColumn!=null) serializer.attribute("", "showLastColumn", element.showLastColumn.toString());
Iterator<OfficeElement> iter=element.membersIterator();
while(iter.hasNext()){
 OfficeElement child=iter.next();
child.serialize(child,serializer,child.getTagName());

}

serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

}catch(Exception ex){System.err.println("CT_PivotTableStyle");
System.err.println(ex);}


}



}
