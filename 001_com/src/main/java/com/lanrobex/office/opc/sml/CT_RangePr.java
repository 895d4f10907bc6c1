/*
 * Holds range-grouping settings: automatic start and end flags, a grouping kind, numeric or date
 * bounds and a group interval. It writes them as a spreadsheetML element and accepts no children.
 * autoStart, autoEnd, groupBy and groupInterval are written unconditionally, while the four bounds
 * are optional. Any failure is printed to standard error and rethrown as RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RangePr
  extends OfficeElement
{
  private static final long serialVersionUID = -1L;
  @Nullable
  public Boolean autoStart = ITypeFormatter.BOOLEAN.parse("true");
  @Nullable
  public Boolean autoEnd = ITypeFormatter.BOOLEAN.parse("true");
  /**
   * Plain text whose default is parsed from "range"; it is written as given, without checking.
   */
  @Nullable
  public String groupBy = ITypeFormatter.STRING.parse("range");
  /**
   * startNum, endNum, startDate and endDate have no initial value, and writeXml writes each one
   * only when set.
   */
  @Nullable
  public Double startNum;
  @Nullable
  public Double endNum;
  @Nullable
  public Date startDate;
  @Nullable
  public Date endDate;
  /**
   * A Double parsed from the text "1". Because Double.toString keeps the fraction, an interval of
   * 1.0 is written as "1.0".
   */
  @Nullable
  public Double groupInterval = ITypeFormatter.DOUBLE
    .parse("1");
  @Nonnull
  private List<OfficeElement> members = new LinkedList();
  
  public CT_RangePr() {}
  
  public Iterator<OfficeElement> getMembers()
  {
    return this.members.iterator();
  }
  
  public void addMember(OfficeElement member) {
    this.members.add(member);
  }
  
  public boolean acceptsChild(OfficeElement other)
  {
    // No child element types are accepted.
    other.getClass();
    // other.getClass() above throws NullPointerException for a null argument, so null fails with
    // an exception instead of returning false.
    return false;
  }
  
  @Override
  public void serialize(OfficeElement element, XmlSerializer serializer, String containerName)
  {
    try {
      CT_RangePr e = (CT_RangePr)element;
      serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
      serializer.attribute("", "autoStart", e.autoStart.toString());
      serializer.attribute("", "autoEnd", e.autoEnd.toString());
      serializer.attribute("", "groupBy", e.groupBy.toString());
      // Numeric bounds go through Double.toString, so 5 becomes "5.0" and 1e10 becomes "1.0E10".
      if (e.startNum != null) serializer.attribute("", "startNum", e.startNum.toString());
      if (e.endNum != null) serializer.attribute("", "endNum", e.endNum.toString());
      // Dates are written as XML Schema dateTime in UTC.
      if (e.startDate != null) serializer.attribute("", "startDate", formatDateTime(e.startDate));
      if (e.endDate != null) serializer.attribute("", "endDate", formatDateTime(e.endDate));
      // groupInterval has no null check, unlike the bounds above, so it must keep a value.
      serializer.attribute("", "groupInterval", e.groupInterval.toString());
      for (Iterator<OfficeElement> iter = e.getMembers(); iter.hasNext();) {
        OfficeElement x = iter.next();
        x.serialize(x, serializer, x.getTagName());
      }
      serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", containerName);
    } catch (Exception e) {
      System.err.println("CT_RangePr");
      System.err.println(e);
      // Rethrowing lets the caller see the failure after the standard-error report.
      throw new RuntimeException(e);
    }
  }
}
