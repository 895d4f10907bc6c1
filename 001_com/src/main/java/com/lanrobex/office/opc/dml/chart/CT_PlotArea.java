/*
 * Collects child elements in insertion order and writes them out as one XML element in the
 * drawingml chart namespace. Callers add children with addMember and can ask canContain whether a
 * child's class is one of the accepted kinds. serialize opens the tag named by hint, has each
 * child write itself under its own tag name, and then closes the tag. The member list is the only
 * state, and the class is marked as not safe for concurrent use.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PlotArea extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> iterateMembers()
  {
    // Returns the list's own iterator, so Iterator.remove deletes from the members, and an
    // addMember call during iteration makes the next step throw ConcurrentModificationException.
    return members.iterator();
  }

  public void addMember( OfficeElement member )
  {
    // No type check happens here; canContain is a separate call, and the restriction only applies
    // if the caller checks first.
    members.add( member );
  }

  public boolean canContain( OfficeElement child )
  {
    // Each accepted class is tested in turn and the first match returns true, so subclasses match
    // as well; a null child fails every isInstance test and gets false.
    Class<?> base = CT_Layout.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_AreaChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_Area3DChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_LineChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_Line3DChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_StockChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_RadarChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_ScatterChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_PieChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_Pie3DChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_DoughnutChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_BarChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_Bar3DChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_OfPieChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_SurfaceChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_Surface3DChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_BubbleChart.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_ValAx.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_CatAx.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_DateAx.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_SerAx.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_DTable.class;

    if( base.isInstance( child ) )
      return true;

    base = CT_ShapeProperties.class;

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
      // The members come from the element argument, not from this; an argument of another type
      // throws ClassCastException, which the catch below handles.
      CT_PlotArea sCTPlotArea =(CT_PlotArea) element;
      String uri="http://schemas.openxmlformats.org/drawingml/2006/chart";
      // hint becomes this element's tag name, while each child gets its own getTagName() as its
      // hint, so members [A, B] produce the hint tag wrapping A's tag and then B's tag.
      serializer.startTag( uri, hint );
      for(Iterator<OfficeElement> iter = sCTPlotArea.iterateMembers();iter.hasNext();){
        OfficeElement e = iter.next();
        e.serialize(e, serializer, e.getTagName());
      }
      serializer.endTag( uri, hint );

    }
    catch ( Exception e )
    {
          // The class name and the exception go to standard error and are not rethrown, so the
          // caller carries on as if this element had been written.
          System.err.println( "CT_PlotArea" );
          System.err.println( e );
    }
  }

}
