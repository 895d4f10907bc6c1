/*
 * Models a customer data reference: one required id attribute, written in the relationships
 * namespace, and a member list that acceptsChild never admits to. serialize writes the id and any
 * members added directly, and it prints rather than rethrows any failure.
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
public class CT_CustomerData extends OfficeElement
{
   private static final long serialVersionUID = -1;

   // default constructor
   public CT_CustomerData()
   {
   }

   // attributes
   @Nonnull
   public String id;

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
    * Refuses every non-null child, so with no members the element is written with only its id.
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
   		CT_CustomerData me = (CT_CustomerData)element;
   		serializer.startTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   		// id has no default. It must be set before serializing, or toString throws into the catch
   		// and the element is left open.
   		serializer.attribute( "http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", me.id.toString() );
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
         System.err.println( "CT_CustomerData" );
         System.err.println( exc );
   	}
   }
}
