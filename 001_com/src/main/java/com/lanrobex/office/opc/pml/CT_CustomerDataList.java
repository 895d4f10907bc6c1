/*
 * Models a list of customer data: an element with no attributes holding CT_CustomerData and
 * CT_TagsData children, written in insertion order inside a tag in the presentation namespace.
 * acceptsChild names those two types, and addMember stores whatever it gets.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CustomerDataList extends OfficeElement
{
   private static final long serialVersionUID = -1;

   // default constructor
   public CT_CustomerDataList()
   {
   }

   // children
   @Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
   public Iterator<OfficeElement> iterateMembers()
   {
      return members.iterator();
   }
   public void addMember( OfficeElement member )
   {
      members.add( member );
   }
   
   public boolean acceptsChild( OfficeElement child )
   {
      boolean acceptable = false;
      // Either type alone sets the flag. A null child, or any other type, leaves the result false.
      if( CT_CustomerData.class.isInstance( child ) == true )
         acceptable = true;
      if( CT_TagsData.class.isInstance( child ) == true )
         acceptable = true;
      return acceptable;
   }
   
   @Override
   public void serialize( OfficeElement element, XmlSerializer serializer, String tagName )
   {
   	try
   	{
   		// Members are read from element rather than this, so the caller chooses which instance is
   		// written.
   		CT_CustomerDataList me = (CT_CustomerDataList)element;
   		serializer.startTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   		Iterator<OfficeElement> members = me.iterateMembers();
   		while( members.hasNext() == true )
   		{
   			OfficeElement child = members.next();
   			// A CT_CustomerData child prints its own errors and returns normally, so the loop
   			// continues to the next child.
   			child.serialize(child, serializer, child.getTagName() );
   		}
   		serializer.endTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   	}
   	catch( Exception exc )
   	{
         System.err.println( "CT_CustomerDataList" );
         System.err.println( exc );
   	}
   }
}
