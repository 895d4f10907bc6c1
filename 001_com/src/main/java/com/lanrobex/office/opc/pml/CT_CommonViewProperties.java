/*
 * Models common view properties as one Boolean attribute, varScale, and an ordered list of
 * children, and writes them as XML in the presentation namespace. acceptsChild admits the scale
 * and point types imported from the dml package, and addMember keeps whatever it receives in
 * insertion order. serialize writes varScale, then delegates to each child's serialize, so a
 * child's own attributes and descendants appear nested inside this tag.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_Point2D;
import com.lanrobex.office.opc.dml.CT_Scale2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CommonViewProperties extends OfficeElement
{
   private static final long serialVersionUID = -1;

   // default constructor
   public CT_CommonViewProperties()
   {
   }

   // attributes
   @Nullable
   public Boolean varScale = ITypeFormatter.BOOLEAN.parse("false");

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
    * For example, a CT_Scale2D child passes the first test and a CT_Point2D child the second. Any
    * other type, or null, leaves the flag false.
    */
   public boolean acceptsChild( OfficeElement child )
   {
      boolean acceptable = false;
      if( CT_Scale2D.class.isInstance( child ) == true )
         acceptable = true;
      if( CT_Point2D.class.isInstance( child ) == true )
         acceptable = true;
      return acceptable;
   }
   
   @Override
   public void serialize( OfficeElement element, XmlSerializer serializer, String tagName )
   {
   	try
   	{
   		// Fields come from element, which must be a CT_CommonViewProperties.
   		CT_CommonViewProperties me = (CT_CommonViewProperties)element;
   		serializer.startTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   		serializer.attribute( "", "varScale", me.varScale.toString() );
   		Iterator<OfficeElement> members = me.iterateMembers();
   		while( members.hasNext() == true )
   		{
   			OfficeElement child = members.next();
   			// Children are written in the order addMember received them, and that order is their
   			// order in the output.
   			child.serialize(child, serializer, child.getTagName() );
   		}
   		serializer.endTag( "http://schemas.openxmlformats.org/presentationml/2006/main", tagName );
   	}
   	catch( Exception exc )
   	{
         System.err.println( "CT_CommonViewProperties" );
         System.err.println( exc );
   	}
   }
}
