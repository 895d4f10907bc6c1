/*
 * Builds a scatter chart node while SAX parsing. Attributes are ignored, single children such as
 * scatterStyle and dLbls fill fields, and repeating series and axis-id children are appended to
 * lists in document order.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ScatterChartElement extends ElementHandler
{
  public ScatterStyleElement scatterStyle;
  public BooleanElement varyColors;
  public List series = new ArrayList();
  public DataLabels dLbls;
  /**
   * Holds one IntElement per axId child, in the order they appear.
   */
  public List axIds = new ArrayList();
  public ExtensionListElement extLst;

  @Override
  public void readAttributes(Attributes attributes)
  {
  }

  @Override
  public ElementHandler childElement(String localName) {
    ElementHandler element = null;
    if ("scatterStyle".equals(localName)) {
      this.scatterStyle = new ScatterStyleElement();
      element = this.scatterStyle;
    } else if ("varyColors".equals(localName)) {
      this.varyColors = new BooleanElement();
      element = this.varyColors;
    } else if ("ser".equals(localName)) {
      // Each ser gets its own ScatterSeriesElement, so series never overwrite one another.
      ScatterSeriesElement ser = new ScatterSeriesElement();
      this.series.add(ser);
      element = ser;
    } else if ("dLbls".equals(localName)) {
      this.dLbls = new DataLabels();
      element = this.dLbls;
    } else if ("axId".equals(localName)) {
      IntElement axId = new IntElement();
      this.axIds.add(axId);
      element = axId;
    } else if ("extLst".equals(localName)) {
      this.extLst = new ExtensionListElement();
      element = this.extLst;
    } else {
      // Tags not handled above throw an unchecked exception naming the tag.
      throw new RuntimeException("Element 'CT_ScatterChart' sholdn't have child element '" + localName + "'!");
    }
    return element;
  }
}
