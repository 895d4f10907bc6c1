/*
 * Models the non-visual part of a connector as an ordered list of children with no attributes, and
 * writes it as XML. acceptsChild admits non-visual drawing properties, non-visual connector
 * properties and application non-visual drawing properties, and addMember appends any element
 * without consulting it. serialize wraps the children, in insertion order, between a start tag and
 * an end tag in the presentation namespace.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualConnectorProperties;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ConnectorNonVisual extends OfficeElement
{
   private static final long serialVersionUID = -1;

   // default constructor
   public CT_ConnectorNonVisual()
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
   
   /**
    * Three independent checks set one flag, so a child matching any of them is accepted. Null
    * matches none and gives false.
    */
   public boolean acceptsChild( OfficeElement child )
   {
      boolean acceptable = false;
      if( CT_NonVisualDrawingProps.class.isInstance( child ) == true )
         acceptable = true;
      if( CT_NonVisualConnectorProperties.class.isInstance( child ) == true )
         acceptable = true;
      if( CT_ApplicationNonVisualDrawingProps.class.isInstance( child ) == true )
         acceptable = true;
      return acceptable;
   }
   
   @Override
   public void serialize( OfficeElement element, XmlSerializer serializer, String tagName )
   {
   	try
   	{
   		// element must be a CT_ConnectorNonVisual, or the cast throws into the catch below.
   		CT_ConnectorNonVisual me = (CT_ConnectorNonVisual)element;
   		serializer.startTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   		// With no members the loop body never runs, and the output is an empty element with only
   		// the start and end tag.
   		Iterator<OfficeElement> members = me.iterateMembers();
   		while( members.hasNext() == true )
   		{
   			OfficeElement child = members.next();
   			// Each child is passed itself as element and writes under its own element name.
   			child.serialize(child, serializer, child.getTagName() );
   		}
   		serializer.endTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   	}
   	catch( Exception exc )
   	{
         System.err.println( "CT_ConnectorNonVisual" );
         System.err.println( exc );
   	}
   }
}
