/*
 * Represents one protected cell range: its required sqref and name, plus an optional password,
 * security descriptor and hashing settings, with string-typed children. serialize writes sqref and
 * name without null checks and the other attributes only when set. It then writes each child in
 * insertion order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe()
public class CT_ProtectedRange extends OfficeElement  {



    private static final long serialVersionUID = -1L;

      /**
       * password, hash and salt values are held and written as plain strings exactly as given; no
       * hashing or encoding happens in this class.
       */
      @Nullable()
	  public java.lang.String password;

      @Nonnull()
	  public java.lang.String sqref;

      @Nonnull()
	  public java.lang.String name;

      @Nullable()
	  public java.lang.String securityDescriptor;

      @Nullable()
	  public java.lang.String algorithmName;

      @Nullable()
	  public java.lang.String hashValue;

      @Nullable()
	  public java.lang.String saltValue;

      /**
       * Every attribute here, spinCount included, starts null; serialize skips the optional ones
       * when null, so only sqref and name must be set.
       */
      @Nullable()
	  public java.lang.Long spinCount;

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
// Only stringType elements, or subclasses, are accepted as children.
if(stringType.class.isInstance(child)) return true;
return false;
}

@Override
public void serialize(OfficeElement e,XmlSerializer serializer,String tagName){
try{
CT_ProtectedRange element=(CT_ProtectedRange) e;
serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
if(element.password!=null) serializer.attribute("", "password", element.password.toString());
// sqref and name are written without a null check; a null here throws in toString, and the catch
// rethrows it.
serializer.attribute("", "sqref", element.sqref.toString());
serializer.attribute("", "name", element.name.toString());
if(element.securityDescriptor!=null) serializer.attribute("", "securityDescriptor", element.securityDescriptor.toString());
if(element.algorithmName!=null) serializer.attribute("", "algorithmName", element.algorithmName.toString());
if(element.hashValue!=null) serializer.attribute("", "hashValue", element.hashValue.toString());
if(element.saltValue!=null) serializer.attribute("", "saltValue", element.saltValue.toString());
if(element.spinCount!=null) serializer.attribute("", "spinCount", element.spinCount.toString());
Iterator<OfficeElement> iter=element.membersIterator();
while(iter.hasNext()){
 OfficeElement child=iter.next();
child.serialize(child,serializer,child.getTagName());

}

serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

}catch(Exception ex){System.err.println("CT_ProtectedRange");
System.err.println(ex);
throw new RuntimeException(ex);}


}



}
