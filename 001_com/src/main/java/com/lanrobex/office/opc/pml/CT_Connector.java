/*
 * Models a connector element that has no attributes of its own, only an ordered list of children,
 * and writes it as XML. acceptsChild admits non-visual connector data, shape properties, shape
 * style and a modify extension list, while addMember stores children unchecked in insertion order.
 * serialize casts element, opens the tag in the presentation namespace, has each child write
 * itself under its own tag name, then closes the tag.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Connector extends OfficeElement
{
   private static final long serialVersionUID = -1;

   // default constructor
   public CT_Connector()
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
      if( CT_ConnectorNonVisual.class.isInstance( child ) == true )
         acceptable = true;
      if( CT_ShapeProperties.class.isInstance( child ) == true )
         acceptable = true;
      if( CT_ShapeStyle.class.isInstance( child ) == true )
         acceptable = true;
      if( CT_ExtensionListModify.class.isInstance( child ) == true )
         acceptable = true;
      return acceptable;
   }
   
   @Override
   public void serialize( OfficeElement element, XmlSerializer serializer, String tagName )
   {
   	try
   	{
   		// The children come from element, not this. A different type throws ClassCastException
   		// into the catch below.
   		CT_Connector me = (CT_Connector)element;
   		serializer.startTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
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
         // Errors are printed and swallowed, so a parent's loop goes on to its next child.
         System.err.println( "CT_Connector" );
         System.err.println( exc );
   	}
   }
}
