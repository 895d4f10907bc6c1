/*
 * Collects one pie series from SAX parsing. No attributes are read, and each child tag name
 * selects a new handler that is stored in a field or list and returned so the parser fills it
 * next.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class PieSeriesElement extends ElementHandler
{
  public IntElement idx;
  public IntElement order;
  public SerTxElement tx;
  public ShapePropertiesElement spPr;
  public IntElement explosion;
  /**
   * Holds one entry per dPt child, in document order.
   */
  public List dataPoints = new ArrayList();
  public DataLabels dLbls;
  public AxDataSourceElement cat;
  public NumDataSourceElement val;
  public ExtensionListElement extLst;

  @Override
  public void readAttributes(Attributes attributes)
  {
  }

  @Override
  public ElementHandler childElement(String localName) {
    ElementHandler element = null;
    // Fields that take a single child are overwritten if the tag repeats, so only the last
    // occurrence is kept.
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
    } else if ("explosion".equals(localName)) {
      // explosion is parsed with the same integer handler as idx and order.
      this.explosion = new IntElement();
      element = this.explosion;
    } else if ("dPt".equals(localName)) {
      DataPointElement dPt = new DataPointElement();
      this.dataPoints.add(dPt);
      element = dPt;
    } else if ("dLbls".equals(localName)) {
      this.dLbls = new DataLabels();
      element = this.dLbls;
    } else if ("cat".equals(localName)) {
      // Category data uses the axis data source handler, while values use the numeric one.
      this.cat = new AxDataSourceElement();
      element = this.cat;
    } else if ("val".equals(localName)) {
      this.val = new NumDataSourceElement();
      element = this.val;
    } else if ("extLst".equals(localName)) {
      this.extLst = new ExtensionListElement();
      element = this.extLst;
    } else {
      // Any tag outside this set throws an unchecked exception naming it.
      throw new RuntimeException("Element 'CT_PieSer' sholdn't have child element '" + localName + "'!");
    }
    return element;
  }
}
