/*
 * Models a custom show: a required name and numeric id, plus an ordered list of children such as a
 * slide relationship list or an extension list. Neither attribute has a default, so both must be
 * assigned before serialize. Unlike the print-only handlers in the neighbouring classes, serialize
 * wraps any failure in a RuntimeException after printing it.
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
public class CT_CustomShow extends OfficeElement
{
   private static final long serialVersionUID = -1;

   // default constructor
   public CT_CustomShow()
   {
   }

   // attributes
   @Nonnull
   public String name;
   @Nonnull
   public Long id;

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
   
   /**
    * Accepts a slide relationship list or an extension list. Null or any other type gives false.
    */
   public boolean acceptsChild( OfficeElement child )
   {
      boolean acceptable = false;
      if( CT_SlideRelationshipList.class.isInstance( child ) == true )
         acceptable = true;
      if( CT_ExtensionList.class.isInstance( child ) == true )
         acceptable = true;
      return acceptable;
   }
   
   @Override
   public void serialize( OfficeElement element, XmlSerializer serializer, String tagName )
   {
   	try
   	{
   		CT_CustomShow me = (CT_CustomShow)element;
   		serializer.startTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   		// name and id must be set before writing. A null one throws NullPointerException, which
   		// the catch below prints and passes on to the caller.
   		serializer.attribute( "", "name", me.name.toString() );
   		serializer.attribute( "", "id", me.id.toString() );
   		Iterator<OfficeElement> members = me.iterateMembers();
   		while( members.hasNext() == true )
   		{
   			OfficeElement child = members.next();
   			child.serialize(child, serializer, child.getTagName() );
   		}
   		serializer.endTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   	}
   	catch( Exception exc )
   	{
         System.err.println( "CT_CustomShow" );
         System.err.println( exc );
         // A parent CT_CustomShowList catches Exception, which includes this RuntimeException, so
         // when the show is written through that list the failure stops there.
         throw new RuntimeException(exc);
   	}
   }
}
