/*
 * Builds the object tree for a pie chart element while SAX parsing. Attributes are ignored, and
 * each recognized child tag gets a new handler that is stored here and returned for the parser to
 * descend into.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class PieChartElement extends ElementHandler
{
  public BooleanElement varyColors;
  public List series = new ArrayList();
  public DataLabels dLbls;
  public FirstSliceAngElement firstSliceAng;
  public ExtensionListElement extLst;

  @Override
  public void readAttributes(Attributes attributes)
  {
  }

  @Override
  public ElementHandler childElement(String localName) {
    ElementHandler element = null;
    if ("varyColors".equals(localName)) {
      this.varyColors = new BooleanElement();
      element = this.varyColors;
    } else if ("ser".equals(localName)) {
      PieSeriesElement ser = new PieSeriesElement();
      // Series accumulate in the list in document order, while varyColors, dLbls, firstSliceAng
      // and extLst each hold only the last occurrence.
      this.series.add(ser);
      element = ser;
    } else if ("dLbls".equals(localName)) {
      this.dLbls = new DataLabels();
      element = this.dLbls;
    } else if ("firstSliceAng".equals(localName)) {
      this.firstSliceAng = new FirstSliceAngElement();
      element = this.firstSliceAng;
    } else if ("extLst".equals(localName)) {
      this.extLst = new ExtensionListElement();
      element = this.extLst;
    } else {
      // Unknown child names stop parsing with an unchecked exception.
      throw new RuntimeException("Element 'CT_PieChart' sholdn't have child element '" + localName + "'!");
    }
    return element;
  }
}
