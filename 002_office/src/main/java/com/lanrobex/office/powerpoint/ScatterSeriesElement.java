/*
 * Collects one scatter series from SAX parsing. Attributes are ignored, and each child tag name
 * picks a new handler, stores it in a field or list, and returns it so the parser fills it next.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ScatterSeriesElement extends ElementHandler
{
  public IntElement idx;
  public IntElement order;
  public SerTxElement tx;
  public ShapePropertiesElement spPr;
  public Marker2 marker;
  /**
   * dataPoints, trendlines and errBars are the repeating children; each child appends one entry,
   * in document order.
   */
  public List dataPoints = new ArrayList();
  public DataLabels dLbls;
  public List trendlines = new ArrayList();
  public List errBars = new ArrayList();
  public AxDataSourceElement xVal;
  public NumDataSourceElement yVal;
  public BooleanElement smooth;
  public ExtensionListElement extLst;

  @Override
  public void readAttributes(Attributes attributes)
  {
  }

  @Override
  public ElementHandler childElement(String localName) {
    ElementHandler element = null;
    // The other children are single-valued: a repeated tag replaces its field, keeping the last
    // one.
    if ("idx".equals(localName)) {
      this.idx = new IntElement();
      element = this.idx;
    } else if ("order".equals(localName)) {
      this.order = new IntElement();
      element = this.order;
    } else if ("tx".equals(localName)) {
      this.tx = new SerTxElement();
      element = this.tx;
    } else if ("spPr".equals(localName)) {
      this.spPr = new ShapePropertiesElement();
      element = this.spPr;
    } else if ("marker".equals(localName)) {
      this.marker = new Marker2();
      element = this.marker;
    } else if ("dPt".equals(localName)) {
      DataPointElement dPt = new DataPointElement();
      this.dataPoints.add(dPt);
      element = dPt;
    } else if ("dLbls".equals(localName)) {
      this.dLbls = new DataLabels();
      element = this.dLbls;
    } else if ("trendline".equals(localName)) {
      TrendlineElement trend = new TrendlineElement();
      this.trendlines.add(trend);
      element = trend;
    } else if ("errBars".equals(localName)) {
      ErrBarsElement errBars = new ErrBarsElement();
      this.errBars.add(errBars);
      element = errBars;
    } else if ("xVal".equals(localName)) {
      // X values use the axis data source handler, and Y values the numeric one.
      this.xVal = new AxDataSourceElement();
      element = this.xVal;
    } else if ("yVal".equals(localName)) {
      this.yVal = new NumDataSourceElement();
      element = this.yVal;
    } else if ("smooth".equals(localName)) {
      // smooth uses BooleanElement, the same handler the chart uses for varyColors.
      this.smooth = new BooleanElement();
      element = this.smooth;
    } else if ("extLst".equals(localName)) {
      this.extLst = new ExtensionListElement();
      element = this.extLst;
    } else {
      // Any tag outside these thirteen names throws an unchecked exception.
      throw new RuntimeException("Element 'CT_ScatterSer' sholdn't have child element '" + localName + "'!");
    }
    return element;
  }
}
