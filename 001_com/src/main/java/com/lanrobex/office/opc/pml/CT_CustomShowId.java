/*
 * Models a custom show reference carrying one required numeric id and a member list that
 * acceptsChild never admits to. serialize writes the id attribute, then any members added directly
 * with addMember. On failure it prints the error and rethrows it wrapped in a RuntimeException.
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
public class CT_CustomShowId extends OfficeElement
{
   private static final long serialVersionUID = -1;

   // default constructor
   public CT_CustomShowId()
   {
   }

   // attributes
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
    * Every non-null child is refused, so an instance built through acceptsChild writes as an empty
    * element with just the id.
    */
   public boolean acceptsChild( OfficeElement child )
   {
      // throws on a null child
      child.getClass();
      return false;
   }
   
   @Override
   public void serialize( OfficeElement element, XmlSerializer serializer, String tagName )
   {
   	try
   	{
   		CT_CustomShowId me = (CT_CustomShowId)element;
   		serializer.startTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   		// id has no default, so a null one throws here and the catch below passes it on.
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
         System.err.println( "CT_CustomShowId" );
         System.err.println( exc );
         // Rethrowing lets the caller see the failure. The output may already hold an unclosed
         // start tag.
         throw new RuntimeException(exc);
   	}
   }
}
