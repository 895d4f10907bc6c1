/*
 * Models a corner-direction transition: a single dir attribute, whose default is parsed from a
 * literal, and a member list. acceptsChild rejects every child, so members stays empty unless
 * addMember is called directly, which it allows. serialize writes dir and then each member, if
 * any, under its own tag name.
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
public class CT_CornerDirectionTransition extends OfficeElement
{
   private static final long serialVersionUID = -1;

   // default constructor
   public CT_CornerDirectionTransition()
   {
   }

   // attributes
   @Nullable
   public String dir = ITypeFormatter.STRING.parse("lu");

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
    * Returns false for every non-null child, telling a caller that this element takes no children.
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
   		// element must be a CT_CornerDirectionTransition, or the cast throws into the catch
   		// below.
   		CT_CornerDirectionTransition me = (CT_CornerDirectionTransition)element;
   		serializer.startTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   		// dir is written as given, with no check against a set of allowed directions. A null dir
   		// throws into the catch.
   		serializer.attribute( "", "dir", me.dir.toString() );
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
         System.err.println( "CT_CornerDirectionTransition" );
         System.err.println( exc );
   	}
   }
}
