/*
 * Represents an element with one string attribute, val, whose default is built from a percentage
 * literal. It writes a drawingml chart element with val as an attribute and then any children.
 * canContain rejects every non-null child, though addMember adds without checking.
 */
package com.lanrobex.office.opc.dml.chart;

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
public class CT_SecondPieSize extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  /**
   * The literal is passed through ITypeFormatter.STRING.parse, and the result is stored
   * unvalidated; serialize writes whatever string is here.
   */
  @Nullable
  public String val = ITypeFormatter.STRING.parse( "75%" );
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
    // fails on null like the container checks
    child.getClass();
    // No child class is accepted.
    return false;
  }

  @Override
  public void serialize( OfficeElement element, XmlSerializer serializer,
      String hint ) 
  {

    try
    {
      CT_SecondPieSize sCTSecondPieSize =(CT_SecondPieSize) element;
      String uri="http://schemas.openxmlformats.org/drawingml/2006/chart";
      serializer.startTag( uri, hint );
      {
                // Attributes have to follow startTag directly and precede children; a null val
                // throws NullPointerException at this point instead.
                String attr = sCTSecondPieSize.val.toString();
                serializer.attribute( "", "val", attr );
      }
      for(Iterator<OfficeElement> iter = sCTSecondPieSize.iterateMembers();iter.hasNext();){
        OfficeElement e = iter.next();
        e.serialize(e, serializer, e.getTagName());
      }
      serializer.endTag( uri, hint );

    }
    catch ( Exception e )
    {
          // Failures are printed to standard error and not rethrown, so serialization of an
          // enclosing element continues.
          System.err.println( "CT_SecondPieSize" );
          System.err.println( e );
    }
  }

}
