/*
 * Models one pivot hierarchy: ten boolean display and drag flags, an optional caption, and child
 * elements such as member properties, member lists and extensions. Each flag starts from the
 * formatter's parse of a "true" or "false" literal. serialize writes every flag with its current
 * value, so the defaults appear in the output even when never changed. After the attributes come
 * the children in insertion order, then the closing tag.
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
public class CT_PivotHierarchy extends OfficeElement  {



    private static final long serialVersionUID = -1L;

      /**
       * Each default is the formatter's parse of the literal shown, fixed at construction;
       * changing a literal changes what is written for every hierarchy that never sets that field.
       */
      @Nullable()
	  public java.lang.Boolean outline=ITypeFormatter.BOOLEAN.parse("false");

      @Nullable()
	  public java.lang.Boolean multipleItemSelectionAllowed=ITypeFormatter.BOOLEAN.parse("false");

      @Nullable()
	  public java.lang.Boolean subtotalTop=ITypeFormatter.BOOLEAN.parse("false");

      @Nullable()
	  public java.lang.Boolean showInFieldList=ITypeFormatter.BOOLEAN.parse("true");

      @Nullable()
	  public java.lang.Boolean dragToRow=ITypeFormatter.BOOLEAN.parse("true");

      @Nullable()
	  public java.lang.Boolean dragToCol=ITypeFormatter.BOOLEAN.parse("true");

      @Nullable()
	  public java.lang.Boolean dragToPage=ITypeFormatter.BOOLEAN.parse("true");

      @Nullable()
	  public java.lang.Boolean dragToData=ITypeFormatter.BOOLEAN.parse("false");

      @Nullable()
	  public java.lang.Boolean dragOff=ITypeFormatter.BOOLEAN.parse("true");

      @Nullable()
	  public java.lang.Boolean includeNewItemsInFilter=ITypeFormatter.BOOLEAN.parse("false");

      /**
       * Has no default; serialize writes it only when it is set.
       */
      @Nullable()
	  public java.lang.String caption;

      /**
       * Children are held in insertion order and written in that order by serialize.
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

/**
 * Three child kinds are accepted: member properties, members and an extension list, each matched
 * with isInstance so subclasses pass too.
 */
public boolean acceptsChild(OfficeElement child){
if(CT_MemberProperties.class.isInstance(child)) return true;
if(CT_Members.class.isInstance(child)) return true;
if(CT_ExtensionList.class.isInstance(child)) return true;
return false;
}

@Override
public void serialize(OfficeElement e,XmlSerializer serializer,String tagName){
try{
CT_PivotHierarchy element=(CT_PivotHierarchy) e;
serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
serializer.attribute("", "outline", element.outline.toString());
serializer.attribute("", "multipleItemSelectionAllowed", element.multipleItemSelectionAllowed.toString());
serializer.attribute("", "subtotalTop", element.subtotalTop.toString());
serializer.attribute("", "showInFieldList", element.showInFieldList.toString());
serializer.attribute("", "dragToRow", element.dragToRow.toString());
serializer.attribute("", "dragToCol", element.dragToCol.toString());
serializer.attribute("", "dragToPage", element.dragToPage.toString());
serializer.attribute("", "dragToData", element.dragToData.toString());
serializer.attribute("", "dragOff", element.dragOff.toString());
serializer.attribute("", "includeNewItemsInFilter", element.includeNewItemsInFilter.toString());
if(element.caption!=null) serializer.attribute("", "caption", element.caption.toString());
Iterator<OfficeElement> iter=element.membersIterator();
while(iter.hasNext()){
 OfficeElement child=iter.next();
// The tag name comes from each child, not from this element, so one hierarchy can hold several
// child kinds side by side.
child.serialize(child,serializer,child.getTagName());

}

serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

}catch(Exception ex){System.err.println("CT_PivotHierarchy");
System.err.println(ex);}


}



}
