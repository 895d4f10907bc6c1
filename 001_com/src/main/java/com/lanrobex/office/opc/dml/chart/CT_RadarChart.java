/*
 * Keeps an ordered list of child elements and writes them as one drawingml chart element under the
 * tag name given by hint. canContain accepts instances of six classes, including the style,
 * series, data label and unsigned integer types, but addMember does not consult it. Children are
 * written in the order they were added, and errors are printed rather than rethrown.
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
public class CT_RadarChart extends OfficeElement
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
    // Returns true on the first class that child is an instance of; because isInstance also
    // matches subclasses, a subclass of any listed type is accepted, and null is rejected.
    Class<?> base = CT_RadarStyle.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_Boolean.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_RadarSer.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_DLbls.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_UnsignedInt.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_ExtensionList.class;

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
      // Members are read from the element argument; a mismatched type throws ClassCastException
      // inside the try.
      CT_RadarChart sCTRadarChart =(CT_RadarChart) element;
      String uri="http://schemas.openxmlformats.org/drawingml/2006/chart";
      serializer.startTag( uri, hint );
      for(Iterator<OfficeElement> iter = sCTRadarChart.iterateMembers();iter.hasNext();){
        OfficeElement e = iter.next();
        // Each child writes itself with its own tag name as hint, so the nesting follows the
        // member list.
        e.serialize(e, serializer, e.getTagName());
      }
      serializer.endTag( uri, hint );

    }
    catch ( Exception e )
    {
          // Failures are printed to standard error and not rethrown, which leaves the caller
          // unaware of them.
          System.err.println( "CT_RadarChart" );
          System.err.println( e );
    }
  }

}
