/*
 * Models an embedded control element: six attributes and an ordered list of children, written as
 * XML in the presentation namespace. name and showAsIcon get defaults parsed from literals, while
 * spid, id, imgW and imgH start null and must be set before serialize runs. acceptsChild admits a
 * picture and an extension list, and addMember stores children unchecked in insertion order.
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
public class CT_Control extends OfficeElement
{
   private static final long serialVersionUID = -1;

   // default constructor
   public CT_Control()
   {
   }

   // attributes
   @Nullable
   public String name = ITypeFormatter.STRING.parse("");
   @Nullable
   public Boolean showAsIcon = ITypeFormatter.BOOLEAN.parse("false");
   @Nullable
   public Integer imgW;
   @Nullable
   public Integer imgH;
   @Nullable
   public String spid;
   @Nullable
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
   
   public boolean acceptsChild( OfficeElement child )
   {
      boolean acceptable = false;
      if( CT_Picture.class.isInstance( child ) == true )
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
   		CT_Control me = (CT_Control)element;
   		serializer.startTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   		// Attributes are written in this fixed order. The first null field among them throws, the
   		// catch prints it, and the later attributes and the end tag are not written.
   		serializer.attribute( "", "spid", me.spid.toString() );
   		serializer.attribute( "", "name", me.name.toString() );
   		serializer.attribute( "", "showAsIcon", me.showAsIcon.toString() );
   		// Only id goes in the relationships namespace. The others pass an empty namespace and so
   		// carry no prefix.
   		serializer.attribute( "http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", me.id.toString() );
   		serializer.attribute( "", "imgW", me.imgW.toString() );
   		serializer.attribute( "", "imgH", me.imgH.toString() );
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
         System.err.println( "CT_Control" );
         System.err.println( exc );
   	}
   }
}
