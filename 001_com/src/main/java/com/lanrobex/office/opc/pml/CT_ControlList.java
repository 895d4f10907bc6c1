/*
 * Models a list of controls: an element with no attributes whose children are written in insertion
 * order inside a tag in the presentation namespace. acceptsChild admits only CT_Control, but
 * addMember appends any element.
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
public class CT_ControlList extends OfficeElement
{
   private static final long serialVersionUID = -1;

   // default constructor
   public CT_ControlList()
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
      // A single test decides the result, so a null child or any child that is not a CT_Control
      // returns false.
      if( CT_Control.class.isInstance( child ) == true )
         acceptable = true;
      return acceptable;
   }
   
   @Override
   public void serialize( OfficeElement element, XmlSerializer serializer, String tagName )
   {
   	try
   	{
   		// element must be a CT_ControlList, or the cast throws.
   		CT_ControlList me = (CT_ControlList)element;
   		serializer.startTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   		Iterator<OfficeElement> members = me.iterateMembers();
   		while( members.hasNext() == true )
   		{
   			OfficeElement child = members.next();
   			// A CT_Control child catches and prints its own errors, so a failing control does not
   			// stop the loop from writing the rest.
   			child.serialize(child, serializer, child.getTagName() );
   		}
   		serializer.endTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   	}
   	catch( Exception exc )
   	{
         System.err.println( "CT_ControlList" );
         System.err.println( exc );
   	}
   }
}
