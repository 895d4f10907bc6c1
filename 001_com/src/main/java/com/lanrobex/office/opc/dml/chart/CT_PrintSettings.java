/*
 * Keeps an ordered list of child elements and writes them as one element in the drawingml chart
 * namespace, wrapping each child's own output. canContain accepts instances of four classes, but
 * addMember does not call it. Unlike several neighbouring classes, a failure during serialize is
 * passed on to the caller.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PrintSettings extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> iterateMembers()
  {
    return members.iterator();
  }

  public void addMember( OfficeElement member )
  {
    members.add( member );
  }

  public boolean canContain( OfficeElement child )
  {
    // Each of the four classes is tested in turn and the first match returns true; a null child
    // matches none and gets false.
    Class<?> base = CT_HeaderFooter.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_PageMargins.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_PageSetup.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_RelId.class;

    if( base.isInstance( child ) )
      return true;

    return false;
  }

  @Override
  public void serialize( OfficeElement element, XmlSerializer serializer,
      String hint ) 
  {

    try
    {
      // A wrong element type fails here with ClassCastException before any tag is written.
      CT_PrintSettings sCTPrintSettings =(CT_PrintSettings) element;
      String uri="http://schemas.openxmlformats.org/drawingml/2006/chart";
      serializer.startTag( uri, hint );
      for(Iterator<OfficeElement> iter = sCTPrintSettings.iterateMembers();iter.hasNext();){
        OfficeElement e = iter.next();
        e.serialize(e, serializer, e.getTagName());
      }
      serializer.endTag( uri, hint );

    }
    catch ( Exception e )
    {
          System.err.println( "CT_PrintSettings" );
          System.err.println( e );
          // After printing, the failure is rethrown wrapped in RuntimeException, so it reaches
          // whoever called serialize on this element.
          throw new RuntimeException(e);
    }
  }

}
