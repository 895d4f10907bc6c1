/*
 * Models a common-slide-data element as a name attribute plus an ordered list of child elements,
 * and writes it as XML. Children go in through addMember and come out in insertion order.
 * acceptsChild tells a caller which five types belong here, though addMember does not check it.
 * serialize writes the start tag and name, then calls each child's own serialize, then writes the
 * end tag, so the subtree is emitted depth first.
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
public class CT_CommonSlideData extends OfficeElement
{
   private static final long serialVersionUID = -1;

   // default constructor
   public CT_CommonSlideData()
   {
   }

   // attributes
   @Nullable
   public String name = ITypeFormatter.STRING.parse("");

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
    * The flag is only ever set, never cleared, so any one match gives true. A null child fails
    * every isInstance test and gives false.
    */
   public boolean acceptsChild( OfficeElement child )
   {
      boolean acceptable = false;
      if( CT_Background.class.isInstance( child ) == true )
         acceptable = true;
      if( CT_GroupShape.class.isInstance( child ) == true )
         acceptable = true;
      if( CT_CustomerDataList.class.isInstance( child ) == true )
         acceptable = true;
      if( CT_ControlList.class.isInstance( child ) == true )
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
   		CT_CommonSlideData me = (CT_CommonSlideData)element;
   		// tagName becomes the tag's local name, in the presentation namespace.
   		serializer.startTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   		serializer.attribute( "", "name", me.name.toString() );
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
         // The error is printed, not rethrown, so the caller carries on and the serializer may be
         // left with this tag open.
         System.err.println( "CT_CommonSlideData" );
         System.err.println( exc );
   	}
   }
}
