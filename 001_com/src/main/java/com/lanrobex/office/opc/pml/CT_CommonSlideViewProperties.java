/*
 * Models common slide view properties: three Boolean attributes with defaults parsed from
 * literals, plus an ordered list of children. acceptsChild admits common view properties and guide
 * lists, while addMember stores anything it is given, in insertion order. serialize writes the
 * three attributes in a fixed order (snapToGrid, snapToObjects, showGuides), then asks each child
 * to serialize itself under its own tag name, nested inside this element's tag.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CommonSlideViewProperties extends OfficeElement
{
   private static final long serialVersionUID = -1;

   // default constructor
   public CT_CommonSlideViewProperties()
   {
   }

   // attributes
   @Nullable
   public Boolean snapToGrid = ITypeFormatter.BOOLEAN.parse("true");
   @Nullable
   public Boolean snapToObjects = ITypeFormatter.BOOLEAN.parse("false");
   @Nullable
   public Boolean showGuides = ITypeFormatter.BOOLEAN.parse("false");

   // children
   @Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
   /**
    * Returns the live list iterator, so removing through it changes this element. Adding a member
    * during iteration makes the next call throw ConcurrentModificationException.
    */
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
      if( CT_CommonViewProperties.class.isInstance( child ) == true )
         acceptable = true;
      if( CT_GuideList.class.isInstance( child ) == true )
         acceptable = true;
      return acceptable;
   }
   
   @Override
   public void serialize( OfficeElement element, XmlSerializer serializer, String tagName )
   {
   	try
   	{
   		// Values are read from element, not from this. Any other element type throws
   		// ClassCastException here, and the catch below only prints it.
   		CT_CommonSlideViewProperties me = (CT_CommonSlideViewProperties)element;
   		serializer.startTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   		// Each Boolean must be non-null. A field set to null makes toString throw, the catch
   		// prints it, and the element is left unfinished.
   		serializer.attribute( "", "snapToGrid", me.snapToGrid.toString() );
   		serializer.attribute( "", "snapToObjects", me.snapToObjects.toString() );
   		serializer.attribute( "", "showGuides", me.showGuides.toString() );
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
         System.err.println( "CT_CommonSlideViewProperties" );
         System.err.println( exc );
   	}
   }
}
